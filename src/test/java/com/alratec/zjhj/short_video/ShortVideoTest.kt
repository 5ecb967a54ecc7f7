/*
 * Tests the short-video page of MainActivity in three parts. The first is the circle reward
 * counter that advances while the feed plays and stops while the activity is paused. The second is
 * the wallet reward and its countdown, and the third is a detached feed fragment no longer
 * following UserInfoEntity.sGoldLive. Playback time is moved by idling the main looper, while
 * RxJava's computation scheduler is replaced by the clock TestScheduler, so its timers move only
 * when the test triggers them. setUp switches mainViewPager to page 1 before the first layout;
 * tearDown destroys the activity and resets RxJavaPlugins so the replaced scheduler does not carry
 * into other tests.
 */
package com.alratec.zjhj.short_video

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.short_play.Screens
import com.alratec.zjhj.short_video.ui.ShortVideoFragment
import com.alratec.zjhj.util.UserInfoEntity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read through the controller on each access, so it always returns the controller's current
     * activity.
     */
    private val activity get() = controller.get()
    private val clock = TestScheduler()
    /**
     * Text of the circle counter in the form done/needed, read afresh each time.
     */
    private val progress get() = activity.findViewById<TextView>(R.id.tvCircleProgress).text.toString()

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        // Installed before the activity is built, so timers it creates on the computation
        // scheduler run on clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        TestBackend.user().newUserClaimed = true
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity.findViewById<ViewPager2>(R.id.mainViewPager).setCurrentItem(1, false)
        Screens.layout(activity)
        TestBackend.idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    /**
     * Advances only the main looper by the given seconds, running every main-thread task due in
     * that span; clock is not moved.
     */
    private fun play(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun circleRedPacketOpensAtProgress3AndProgressStopsWhilePaused() {
        assertEquals("0/3", progress)
        // 20 seconds give 2/3 and 10 more give 3/3 below, which fits one step per 10 seconds of
        // play.
        play(20)
        assertEquals("2/3", progress)
        // A tap before the counter is full must not open the dialog that has the collect button.
        activity.findViewById<View>(R.id.linCircleReward).performClick()
        assertNull(Screens.find(activity, "全都要"))
        play(10)
        assertEquals("3/3", progress)

        activity.findViewById<View>(R.id.linCircleReward).performClick()
        val before = UserInfoEntity.sGoldLive.value!!
        Screens.find(activity, "全都要")!!.performClick()
        // Collecting pays 50 gold and sets the counter back to 0/3.
        TestBackend.idle { UserInfoEntity.sGoldLive.value != before }
        assertEquals(before + 50, UserInfoEntity.sGoldLive.value)
        assertEquals("0/3", progress)

        // While paused, 30 seconds of looper time leave the counter at 0/3; after resume, 10
        // seconds add exactly one step.
        controller.pause()
        play(30)
        assertEquals("0/3", progress)
        controller.resume()
        play(10)
        assertEquals("1/3", progress)
    }

    @Test
    fun walletPaysAfterTheAdAndStartsItsCountdown() {
        val before = UserInfoEntity.sGoldLive.value!!
        activity.findViewById<View>(R.id.clWallet).performClick()
        Screens.find(activity, "开心收下")!!.performClick()
        TestBackend.idle { UserInfoEntity.sGoldLive.value != before }
        assertEquals(before + 100, UserInfoEntity.sGoldLive.value)
        assertEquals("${before + 100}", activity.findViewById<TextView>(R.id.tvGoldNum).text.toString())
        // triggerActions runs only actions already due at the clock's current time, so the label
        // checked below shows the countdown's first value.
        clock.triggerActions()
        TestBackend.idle()
        assertEquals("01:30", activity.findViewById<TextView>(R.id.tvGetWallet).text.toString())
    }

    @Test
    fun aGoneFeedViewNoLongerFollowsTheGold() {
        // The feed fragment is picked by type; single fails unless exactly one such fragment is
        // attached.
        val fragment = activity.supportFragmentManager.fragments.single { it is ShortVideoFragment }
        val gold = fragment.requireView().findViewById<TextView>(R.id.tvGoldNum)
        val shown = gold.text.toString()
        // After detach, setting gold to 4321 must leave the TextView held from before showing its
        // old text.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        UserInfoEntity.sGoldLive.value = 4321
        assertEquals(shown, gold.text.toString())
    }
}
