/*
 * Tests the money-making tab by adding MakeMoneyFragment to a bare AppCompatActivity backed by
 * TestBackend. It covers the task rows' button texts and progress, claiming a finished task and
 * the gold-video card. It also covers the cooldown after a claim and whether the cooldown stays
 * with its task when rows are reordered, plus an empty task list. The last checks are that a
 * detached view stops following gold, the seven-day grid, and the daily Alipay withdrawal. Any
 * backend state must be set before open, because open reads the user's gold and builds the screen
 * from the first answers. Rows are found by their visible title rather than by position.
 */
package com.alratec.zjhj.task

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alratec.zjhj.task.adapter.AdTaskAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alratec.zjhj.R
import androidx.databinding.DataBindingUtil
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.databinding.FragmentMakeMoneyBinding
import com.alratec.zjhj.pangle_play.AdSDKHelper
import com.alratec.zjhj.short_play.Screens
import com.alratec.zjhj.task.ui.MakeMoneyFragment
import com.alratec.zjhj.util.UserInfoEntity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskTabTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var binding: FragmentMakeMoneyBinding

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        // Cleared so each test starts with no Alipay openid on the client.
        UserInfoEntity.sAlipayOpenid = null
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open() {
        // The live gold value is seeded from the backend user so the screen starts matching the
        // server.
        UserInfoEntity.sGoldLive.value = TestBackend.user().gold
        AdSDKHelper.init {}
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MakeMoneyFragment()
        // commitNow attaches the fragment synchronously, so requireView and its binding exist on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        binding = DataBindingUtil.getBinding(fragment.requireView())!!
        TestBackend.idle()
        Screens.layout(activity)
    }

    /**
     * Finds a task's row by taking the first TextView in rvTask whose text equals title, then
     * climbing parents until one contains but_task_video. A title not on screen makes first throw.
     */
    private fun row(title: String): View {
        // Laid out again first, because rows may have been rebound since the last lookup.
        Screens.layout(activity)
        var v: View = Screens.textViews(activity.findViewById(R.id.rvTask)).first { it.text.toString() == title }
        while (v.findViewById<View>(R.id.but_task_video) == null) v = v.parent as View
        return v
    }

    private fun button(title: String) = row(title).findViewById<View>(R.id.but_task_video)
    private fun buttonText(title: String) = row(title).findViewById<TextView>(R.id.but_task_video_title).text.toString()

    /** The last shown view with this id: popups are added over the screen. */
    private fun shown(id: Int): View = all(activity.window.decorView).last { it.id == id && it.isShown }
    /**
     * Depth-first list of a view and all its descendants, parent before children, so the last
     * match is the one added latest.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    @Test
    fun taskListShowsEachState() {
        // Three boxes opened: the box task is expected to offer its claim and show 3/3.
        TestBackend.user().boxes = 3
        open()
        assertEquals("领金币", buttonText("看广告领金币"))
        assertEquals("领金币", buttonText("开宝箱3次"))
        assertEquals("去看剧", buttonText("看短剧5集"))
        assertEquals("3/3", row("开宝箱3次").findViewById<TextView>(R.id.tvProgress).text.toString())
        // the first task drives the gold-video card instead of a row
        assertEquals(3, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTask).adapter!!.itemCount)
    }

    @Test
    fun claimingADoneTaskAddsGoldAndEndsIt() {
        TestBackend.user().boxes = 3
        open()
        button("开宝箱3次").performClick()
        TestBackend.idle()
        // The claim pays 300 gold on the backend and in the live value, and the button turns into
        // a disabled done state.
        assertEquals(300, TestBackend.user().gold)
        assertEquals(300, UserInfoEntity.sGoldLive.value)
        assertEquals("明天再来", buttonText("开宝箱3次"))
        assertFalse(button("开宝箱3次").isEnabled)
    }

    @Test
    fun watchingTheGoldVideoGivesItsGold() {
        open()
        binding.butTaskVideo.performClick()
        // The gold video pays 100, and the card's bar shows that against 3000.
        TestBackend.idle { UserInfoEntity.sGoldLive.value == 100 }
        assertEquals(100, TestBackend.user().gold)
        assertEquals("100/3000", binding.tvProgressBar.text.toString())
    }

    @Test
    fun adTaskCoolsDownAfterAClaim() {
        open()
        button("看广告领金币").performClick()
        // The ad task pays 150. The second idle lets the follow-up work settle before the row's
        // disabled state and 1/10 progress are read.
        TestBackend.idle { TestBackend.user().gold == 150 }
        TestBackend.idle()
        assertFalse(button("看广告领金币").isEnabled)
        assertEquals("1/10", row("看广告领金币").findViewById<TextView>(R.id.tvProgress).text.toString())
        // once the cooldown is over the task can be claimed again
        TestBackend.user().claimAt[2] = 0L
        // Posting TaskUpdateEvent on the event bus prompts the tab to ask again, so the changed
        // backend state reaches the button.
        com.alratec.zjhj.util.EveBusUtil.eventBusPost(com.alratec.zjhj.short_play.event.TaskUpdateEvent())
        TestBackend.idle()
        assertTrue(button("看广告领金币").isEnabled)
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window Screens.layout lays out, so all rows stay on screen
    fun cooldownStaysWithItsTaskWhenTheRowsMove() {
        // Replaced before open so the cooldown timer runs on clock and moves only when the test
        // advances it.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        open()
        button("看广告领金币").performClick()
        TestBackend.idle { TestBackend.user().gold == 150 }
        TestBackend.idle()
        Screens.layout(activity)
        // triggerActions runs the timer's first tick at the current virtual time, so the label
        // shows the full 60 seconds.
        clock.triggerActions()
        TestBackend.idle()
        assertEquals("60S后再试", buttonText("看广告领金币"))
        // the rows come in another order, so the holder that counted down may show another task
        val adapter = activity.findViewById<RecyclerView>(R.id.rvTask).adapter as AdTaskAdapter
        // setData with the reversed list rebinds holders to other tasks. One second later the rows
        // now in the ad task's old places must show their own labels, not the countdown.
        adapter.setData(adapter.dataList.reversed())
        Screens.layout(activity)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        TestBackend.idle()
        assertEquals(listOf("去看剧", "开宝箱"), listOf("看短剧5集", "开宝箱3次").map { buttonText(it) })
        // 60 more seconds, 61 from the first tick, end the cooldown and re-enable the ad task's
        // button.
        clock.advanceTimeBy(60, TimeUnit.SECONDS)
        TestBackend.idle()
        assertTrue(button("看广告领金币").isEnabled)
    }

    @Test
    fun anEmptyTaskListLeavesTheListEmpty() {
        (Backend::class.java.getDeclaredField("data").apply { isAccessible = true }.get(null) as JsonObject).add("tasks", JsonArray())
        var crash: Throwable? = null
        // Any error reaching RxJava's global handler is kept, so a crash during the empty load
        // fails the null check rather than going unseen.
        RxJavaPlugins.setErrorHandler { crash = it }
        open()
        assertNull(crash)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvTask).adapter!!.itemCount)
    }

    @Test
    fun aGoneTaskViewNoLongerFollowsTheGold() {
        open()
        val fragment = activity.supportFragmentManager.fragments.single()
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        UserInfoEntity.sGoldLive.value = 4321
        // The binding still points at the detached view, which must keep the 0 it showed at open
        // instead of showing 4321.
        assertEquals("0", binding.tvGoldNum.text.toString())
    }

    @Test
    fun sevenDayGridMarksTodayAndHidesAfterTheLastDay() {
        open()
        val grid = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv7dayTask)
        // Seven days; day one carries the visible clGet mark and day two's is gone.
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl7day).visibility)
        assertEquals("第1天", Screens.item(activity, grid, 0).findViewById<TextView>(R.id.tvDay).text.toString())
        assertEquals(View.VISIBLE, Screens.item(activity, grid, 0).findViewById<View>(R.id.clGet).visibility)
        assertEquals(View.GONE, Screens.item(activity, grid, 1).findViewById<View>(R.id.clGet).visibility)
        // every day shows its number and amount; only the mark follows the status
        assertTrue(Screens.item(activity, grid, 1).findViewById<View>(R.id.tvDay).isShown)
        assertTrue(Screens.item(activity, grid, 0).findViewById<View>(R.id.ivGet).isShown)
    }

    @Test
    fun dailyAlipayWithdrawalAuthorisesThenPays() {
        open()
        activity.findViewById<View>(R.id.tvWithdrawalNow).performClick()
        TestBackend.idle()
        // The first tap on the topmost shown clGet is followed by a wait for a shown
        // DcTextViewRunNumber. Only then does the second tap lead to a payment record.
        shown(R.id.clGet).performClick()
        TestBackend.idle { all(activity.window.decorView).any { it is com.alratec.zjhj.task.view.DcTextViewRunNumber && it.isShown } }
        shown(R.id.clGet).performClick()
        TestBackend.idle { TestBackend.user().records.isNotEmpty() }
        val user = TestBackend.user()
        // The backend stores an openid starting with ali_, and the client copy must equal it; the
        // first record pays amount 1 with status success_payment.
        assertTrue(user.alipayOpenid!!.startsWith("ali_"))
        assertEquals(user.alipayOpenid, UserInfoEntity.sAlipayOpenid)
        assertEquals("success_payment", user.records[0].get("status").asString)
        assertEquals("1", user.records[0].get("amount").asString)
        // the same day cannot be claimed twice
        activity.findViewById<View>(R.id.tvWithdrawalNow).performClick()
        TestBackend.idle()
        shown(R.id.clGet).performClick()
        TestBackend.idle()
        // The repeat is refused with the backend's message as a toast, and the user still has
        // exactly one check-in.
        assertEquals("今日已领取，明天再来", ShadowToast.getTextOfLatestToast())
        assertEquals(1, user.checkIns.size)
    }
}
