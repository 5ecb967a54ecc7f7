/*
 * Robolectric tests of the short-play detail screen for drama 1001: episode pages and unlocks, the
 * drama red packet, the wallet countdown and resuming from watch history. setUp signs in, replaces
 * the computation scheduler with a hand-advanced clock, sets in-app gold to 0 and starts the media
 * SDK. open fetches the drama through the drama SDK, starts the screen with the intent the app
 * builds and waits for an episode label.
 */
package com.alratec.zjhj.short_play

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.databinding.ActivityShortPlayDetailBinding
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_play.adapter.EpisodesPagerAdapter
import com.alratec.zjhj.short_play.mvvm.viewmodel.ShortPlayDetailViewModel
import com.alratec.zjhj.short_play.ui.ShortPlayDetailActivity
import com.alratec.zjhj.util.UserInfoEntity
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidgetFactory
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShortPlayDetailTest {
    private lateinit var controller: ActivityController<ShortPlayDetailActivity>
    private val activity get() = controller.get()
    private val binding
        get() = DataBindingUtil.findBinding<ActivityShortPlayDetailBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Gold starts at 0, so reward tests read the paid amount directly.
        UserInfoEntity.sGoldLive.value = 0
        MediaInitHelper.init()
    }

    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    /** Opens drama 1001 (65 episodes) the way the app does and waits until an episode plays. */
    private fun open() {
        var drama: DPDrama? = null
        DPSdk.factory().requestDrama(listOf(1001L), object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String) {}
            override fun onSuccess(list: List<DPDrama>?, map: Map<String, Any>?) {
                drama = list!![0]
            }
        })
        // requestDrama answers through its callback, so the main looper runs until it has.
        TestBackend.idle { drama != null }
        val app = RuntimeEnvironment.getApplication()
        ShortPlayDetailActivity.startShortPlayDetailActivity(app, drama!!)
        // The intent startShortPlayDetailActivity sent is taken from the shadow application, so
        // the activity gets the same intent as in the app.
        controller = Robolectric.buildActivity(ShortPlayDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        TestBackend.idle { binding.tvShortPlayWhichEpisode.text.startsWith("第") }
    }

    /**
     * Lays out first, then selects page i; the cast holds when the page fragment's root view is
     * the episode grid.
     */
    private fun group(i: Int): RecyclerView {
        Screens.layout(activity)
        val vp = activity.findViewById<ViewPager>(R.id.vpEpisodes)
        vp.currentItem = i
        return (vp.adapter as EpisodesPagerAdapter).getItem(i).requireView() as RecyclerView
    }

    /**
     * Locked means the row's tvLock view is visible.
     */
    private fun locked(grid: RecyclerView, position: Int) =
        Screens.item(activity, grid, position).findViewById<View>(R.id.tvLock).visibility == View.VISIBLE

    private fun nextEpisode() {
        // A click on the video fragment's view moves to the next episode.
        activity.supportFragmentManager.findFragmentById(R.id.flVideo)!!.requireView().performClick()
        TestBackend.idle()
    }

    @Test
    fun episodesComeInGroupsOf30AndAnUnlockMarksTwoMore() {
        open()
        assertEquals("第1集", binding.tvShortPlayWhichEpisode.text.toString())
        binding.tvShortPlayWhichEpisode.performClick()
        val vp = activity.findViewById<ViewPager>(R.id.vpEpisodes)
        val grid = group(0)
        // 65 episodes in pages of 30 give 1-30, 31-60 and 61-65.
        assertEquals(listOf("1-30", "31-60", "61-65"), (0 until vp.adapter!!.count).map { vp.adapter!!.getPageTitle(it).toString() })
        assertEquals(30, grid.adapter!!.itemCount)
        // Positions 0-2 (episodes 1-3) start unlocked and position 3 is locked.
        assertFalse(locked(grid, 2))
        assertTrue(locked(grid, 3))

        val vm = ViewModelProvider(activity)[ShortPlayDetailViewModel::class.java]
        var arrived = false
        // Unlocks through the view model with index 4; the callback fires once the reward arrives.
        vm.showAdIfNeeded(vm.mDrama!!, mapOf("index" to 4), object : IDPDramaListener.Callback {
            override fun onDramaRewardArrived() {
                arrived = true
            }
        })
        TestBackend.idle { arrived }
        assertTrue(arrived)
        assertFalse(locked(grid, 4))
        assertTrue(locked(grid, 5))
        // 3 free episodes plus 2 from the unlock make 5, so positions 0-4 are open and the backend
        // stores 5 for drama 1001.
        assertEquals(5, TestBackend.user().unlocks[1001])
    }

    @Test
    fun unlockCountPastTheLastGroupUnlocksItWhole() {
        // 67 is past the 65 episodes; the last page still has 5 rows, and its last one, episode
        // 65, is unlocked.
        TestBackend.user().unlocks[1001] = 67
        open()
        binding.tvShortPlayWhichEpisode.performClick()
        val last = group(2)
        assertEquals(5, last.adapter!!.itemCount)
        assertFalse(locked(last, 4))
    }

    @Test
    fun nextEpisodeShowsTheDramaRedPacketWithTenfoldRewardAfterTheAd() {
        open()
        nextEpisode()
        assertEquals("第2集", binding.tvShortPlayWhichEpisode.text.toString())
        // Found by its label among shown TextViews, so this fails if the red packet is not up.
        Screens.find(activity, "10倍奖励")!!.performClick()
        TestBackend.idle { UserInfoEntity.sGoldLive.value != 0 }
        // Starting from 0, the red packet pays 300 after its ad.
        assertEquals(300, UserInfoEntity.sGoldLive.value)
    }

    @Test
    fun walletPaysAfterTheAdThenCountsDown90Seconds() {
        open()
        binding.clWallet.performClick()
        Screens.find(activity, "开心收下")!!.performClick()
        TestBackend.idle { UserInfoEntity.sGoldLive.value != 0 }
        assertEquals(100, UserInfoEntity.sGoldLive.value)
        // The wallet pays 100 from 0; triggerActions then starts the countdown at 90 s, and
        // advancing 90 s restores the button label.
        clock.triggerActions()
        TestBackend.idle()
        assertEquals("01:30", binding.tvGetWallet.text.toString())
        clock.advanceTimeBy(90, TimeUnit.SECONDS)
        TestBackend.idle()
        assertEquals("领取", binding.tvGetWallet.text.toString())
    }

    @Test
    fun leavingRecordsTheEpisodeAndTheNextVisitResumesThere() {
        open()
        nextEpisode()
        controller.pause()
        // Pausing sends the watched episode to the backend's history, which reads index 2 after
        // one next.
        TestBackend.idle { TestBackend.user().history[1001] != null }
        assertEquals(2, TestBackend.user().history[1001]!!.get("index").asInt)
        controller.stop().destroy()
        // A fresh open after destroy resumes from that record at episode 2.
        open()
        assertEquals("第2集", binding.tvShortPlayWhichEpisode.text.toString())
    }
}
