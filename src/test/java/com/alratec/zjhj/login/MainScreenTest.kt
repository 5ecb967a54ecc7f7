/*
 * Robolectric tests of the main screen and of event tracking. setUp starts the backend, signs in,
 * marks the SDK started and initialises the analytics SDK. It also swaps RxJava's computation
 * scheduler for a TestScheduler, so countdowns move only when a test advances it. Tracked reads
 * back what the analytics instance captured, and tests use it to check tabs, page switches,
 * back-to-exit, the new-user red packet and the treasure box cooldown.
 */
package com.alratec.zjhj.login

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.databinding.ActivityMainBinding
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.sdk.jumeng.JMConstant
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils
import com.sdk.jumeng.utils.SDKKey
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Looked up afresh on each use from the content view's first child, the activity's own layout.
     */
    private val binding get() = androidx.databinding.DataBindingUtil.getBinding<ActivityMainBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        // the SDK has started (device ids checked, signed in), so tracked events go out to ThinkingData
        JMConstant.getInstance().setSm_init(true)
        JMConstant.getInstance().setMsa_init(true)
        JMConstant.getInstance().setLogin_init(true)
        // Uses the same application and app id as Tracked, so both reach one shared instance.
        ThinkingAnalyticsSDKUtils.getInstance().initThinkingDataSDK(RuntimeEnvironment.getApplication(), SDKKey.SS_AppId.params, SDKKey.SS_ReportUrl.params)
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Drops events left by earlier tests, which Tracked.count and single would otherwise see.
        Tracked.clear()
        // Only the new-user test sets this back to false before opening the screen.
        TestBackend.user().newUserClaimed = true
    }

    @After
    fun tearDown() {
        // Only tests that called open have a controller; reset also clears the IO handler that
        // TestBackend.start set.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        RxJavaPlugins.reset()
    }

    private fun open(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestBackend.idle()
        return activity
    }

    /** A view of a popup shown over the main screen. */
    private fun <T : View> find(id: Int): T? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Searches children from the last down to index 1, skipping the main layout at 0, so the
        // topmost popup wins; with only the main layout it returns null.
        return (content.childCount - 1 downTo 1).firstNotNullOfOrNull { content.getChildAt(it).findViewById<T>(id) }
    }

    private fun tapTab(position: Int) {
        ((binding.mTabLayout.getChildAt(0) as ViewGroup).getChildAt(position)).performClick()
        TestBackend.idle()
    }

    @Test
    fun trackedEventReachesThinkingDataWithItsFields() {
        com.alratec.zjhj.escalation.TDTracker.trackerEvent(com.alratec.zjhj.escalation.bean.coin_pack_get("开宝箱", 120))
        // single fails if the event arrived zero times or more than once.
        val event = Tracked.events().single { it.first == "coin_pack_get" }
        assertEquals("coin_pack_get", event.first)
        assertEquals("开宝箱", event.second.getString("coin_pack_type"))
        assertEquals(120, event.second.getInt("coin_num"))
    }

    @Test
    fun tabsSwitchPagesAndTrackTheTab() {
        open()
        tapTab(2)
        assertEquals(2, binding.mainViewPager.currentItem)
        // has matches the value under any property key, so key names need not be known.
        assertTrue(Tracked.has("page_show", "任务页"))
        assertTrue(Tracked.has("tab_click", "任务tab"))
        tapTab(1)
        assertEquals(1, binding.mainViewPager.currentItem)
        assertTrue(Tracked.has("page_show", "短视频页"))
    }

    @Test
    fun pageSwitchEventJumpsToWithdrawalAndFirstVisitIsSentOnce() {
        open()
        EveBusUtil.eventBusPost(PageSwitchEvent(index = 3))
        TestBackend.idle()
        assertEquals(3, binding.mainViewPager.currentItem)
        // The event moves both the pager and the tab strip to index 3.
        assertEquals(3, binding.mTabLayout.currentTab)
        EveBusUtil.eventBusPost(PageSwitchEvent(0))
        TestBackend.idle()
        tapTab(3)
        // Page 3 is reached twice, once by event and once by tap, yet first_enter_loading is sent
        // once.
        assertEquals(1, Tracked.count("first_enter_loading"))
    }

    @Test
    fun backPressedTwiceExits() {
        open()
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The second press, with no time passing in between, finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newUserRedPacketAddsGoldAndLeadsToWithdrawal() {
        TestBackend.user().newUserClaimed = false
        open()
        val before = UserInfoEntity.sGoldLive.value!!
        // ivGet sits in the new-user popup, which is present because the packet was set unclaimed.
        find<View>(R.id.ivGet)!!.performClick()
        TestBackend.idle { find<View>(R.id.cancle_account_cancle) != null }
        // The first popup is gone and the follow-up one, with the cancel button, is showing.
        assertNull(find<View>(R.id.ivGet))
        val gold = TestBackend.user().gold
        assertTrue(gold > before)
        // The in-app gold matches the backend's total after the claim.
        assertEquals(gold, UserInfoEntity.sGoldLive.value)
        assertTrue(Tracked.has("coin_pack_get", "新人红包"))
        find<View>(R.id.cancle_account_cancle)!!.performClick()
        TestBackend.idle()
        // The follow-up popup's cancel button leads to page 3 and closes that popup.
        assertEquals(3, binding.mainViewPager.currentItem)
        assertNull(find<View>(R.id.cancle_account_cancle))
    }

    @Test
    fun treasureBoxGivesGoldThenRestsFor45Seconds() {
        open()
        val before = UserInfoEntity.sGoldLive.value!!
        binding.clBox.performClick()
        // the popup's ad slot fills on its first show
        TestBackend.idle { find<View>(R.id.custom_g_title) != null }
        assertTrue(find<View>(R.id.custom_g_title) != null)
        find<View>(R.id.btnGet)!!.performClick()
        TestBackend.idle { find<View>(R.id.btn_determine) != null }
        // Gold is credited on the backend and mirrored in sGoldLive.
        assertEquals(TestBackend.user().gold, UserInfoEntity.sGoldLive.value)
        assertTrue(UserInfoEntity.sGoldLive.value!! > before)
        find<View>(R.id.btn_determine)!!.performClick()
        // triggerActions runs the work due at the clock's current time, which starts the 45 s
        // countdown.
        clock.triggerActions()
        TestBackend.idle()
        assertEquals("00:45", binding.tvGetBox.text.toString())

        binding.clBox.performClick()
        // During the rest, a tap only shows a toast and opens no popup.
        assertEquals("休息一会儿再领吧", ShadowToast.getTextOfLatestToast())
        assertNull(find<View>(R.id.btnGet))

        // After 44 s one second is left; one more second ends the rest and restores the label, and
        // a tap then opens the popup again.
        clock.advanceTimeBy(44, TimeUnit.SECONDS)
        TestBackend.idle()
        assertEquals("00:01", binding.tvGetBox.text.toString())
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        TestBackend.idle()
        assertEquals("开宝箱得金币", binding.tvGetBox.text.toString())
        binding.clBox.performClick()
        assertTrue(find<TextView>(R.id.btnGet) != null)
    }
}

/** Events the ThinkingData stand-in received, as (name, properties). */
object Tracked {
    private val sdk get() = cn.thinkingdata.android.ThinkingAnalyticsSDK.sharedInstance(RuntimeEnvironment.getApplication(), SDKKey.SS_AppId.params)
    fun clear() = sdk.events.clear()
    /**
     * Each captured entry holds the name at 0 and the properties at 1.
     */
    fun events() = sdk.events.map { it[0] as String to it[1] as org.json.JSONObject }
    fun count(name: String) = events().count { it.first == name }
    /**
     * Compares each property value with equals, so a number never matches a string; for example, a
     * numeric 120 is not found by the string "120".
     */
    fun has(name: String, value: String) = events().any { e -> e.first == name && e.second.keys().asSequence().any { e.second.get(it) == value } }
}
