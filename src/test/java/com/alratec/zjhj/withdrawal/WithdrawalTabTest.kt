/*
 * Tests the withdrawal tab and its related screens against TestBackend. It covers amount selection
 * and the gold condition, a detached view no longer following gold, refusal below the threshold,
 * and the WeChat binding path. It also covers a withdrawal lowering gold and showing in the
 * records, and a failed payout shown with its reason. Finally it checks the settings links,
 * account removal with the restart that follows, and the privacy page's URL. open seeds the
 * backend user's gold and optional WeChat openid, mirrors both into UserInfoEntity, and then adds
 * WithdrawalFragment to a bare activity. Popups are found by scanning the whole decor view for the
 * last shown view with an id.
 */
package com.alratec.zjhj.withdrawal

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.login.ui.SplashActivity
import com.alratec.zjhj.short_play.Screens
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.withdrawal.event.WxLoginSuccessEvent
import com.alratec.zjhj.withdrawal.ui.CommonWebActivity
import com.alratec.zjhj.withdrawal.ui.WebPrivacyActivity
import com.alratec.zjhj.withdrawal.ui.WithdrawSettingActivity
import com.alratec.zjhj.withdrawal.ui.WithdrawalFragment
import com.alratec.zjhj.withdrawal.ui.WithdrawalRecordActivity
import com.sdk.jumeng.JMConstant
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawalTabTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        // Cleared so the client starts unbound unless open binds it.
        UserInfoEntity.sWxOpenid = null
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Backend state is set first and mirrored into UserInfoEntity before the screen is built. With
     * boundWx false, wxOpenid is left as the backend has it, so sWxOpenid may be null.
     */
    private fun open(gold: Int, boundWx: Boolean) {
        TestBackend.user().gold = gold
        if (boundWx) TestBackend.user().wxOpenid = "wx_test"
        UserInfoEntity.sWxOpenid = TestBackend.user().wxOpenid
        UserInfoEntity.sGoldLive.value = gold
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WithdrawalFragment()).commitNow()
        TestBackend.idle()
        Screens.layout(activity)
    }

    /**
     * Taps the withdraw button and then lets the backend answer and any follow-up run.
     */
    private fun withdraw() {
        activity.findViewById<View>(R.id.tvWithdrawalNow).performClick()
        TestBackend.idle()
    }

    /**
     * Returns the most recently added shown view with the id, or null when none is shown.
     */
    private fun shown(id: Int): View? = all(activity.window.decorView).lastOrNull { it.id == id && it.isShown }
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    @Test
    fun selectingAnAmountShowsItsCondition() {
        open(5000, true)
        val rv = activity.findViewById<RecyclerView>(R.id.rvGold)
        // Six amounts; with 5000 gold the first amount's condition reads 5000/3000.
        assertEquals(6, rv.adapter!!.itemCount)
        assertEquals("5000/3000", activity.findViewById<TextView>(R.id.tvGoldProgress).text.toString())
        // a tap on a row while the list is being refreshed is ignored
        val refreshing = Screens.item(activity, rv, 1)
        rv.adapter!!.notifyDataSetChanged()
        refreshing.performClick()
        assertEquals("5000/3000", activity.findViewById<TextView>(R.id.tvGoldProgress).text.toString())
        Screens.item(activity, rv, 1).performClick()
        assertEquals("5000/10000", activity.findViewById<TextView>(R.id.tvGoldProgress).text.toString())
    }

    @Test
    fun aGoneWithdrawalViewNoLongerFollowsTheGold() {
        open(5000, true)
        val gold = activity.findViewById<TextView>(R.id.tvGoldNum)
        activity.supportFragmentManager.beginTransaction().detach(activity.supportFragmentManager.fragments.single()).commitNow()
        UserInfoEntity.sGoldLive.value = 4321
        // The TextView kept from before detach still shows 5000 though the live value is now 4321.
        assertEquals("5000", gold.text.toString())
    }

    @Test
    fun tooLittleGoldIsRefused() {
        // 2999 is one below the first amount's 3000, so the request is refused with a toast and
        // nothing is recorded.
        open(2999, true)
        withdraw()
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast())
        assertTrue(TestBackend.user().records.isEmpty())
    }

    @Test
    fun unboundWeChatShowsTheTipThenBindingWithdraws() {
        open(3000, false)
        withdraw()
        // Without an openid, the tip with the WeChat sign-in button is shown and no record is
        // written.
        assertTrue(shown(R.id.btnWxLogin) != null)
        assertTrue(TestBackend.user().records.isEmpty())
        // WeChat sign-in and bind done: the withdrawal goes ahead
        TestBackend.user().wxOpenid = "wx_bound"
        // The event carries a JSON reply with code 200 and the openid. Receiving it sets
        // sWxOpenid, and the pending withdrawal completes without another tap.
        EveBusUtil.eventBusPost(WxLoginSuccessEvent("{\"code\":200,\"data\":{\"openid\":\"wx_bound\"}}"))
        TestBackend.idle()
        assertEquals("wx_bound", UserInfoEntity.sWxOpenid)
        assertEquals(1, TestBackend.user().records.size)
    }

    @Test
    fun withdrawalLowersGoldShowsInRecordsAndUsesUpItsTimes() {
        // 10000 minus the first amount's 3000 leaves 7000 and shows tvSure. A second try at that
        // amount is refused because its times are used up, so gold stays 7000.
        open(10000, true)
        withdraw()
        assertEquals(7000, TestBackend.user().gold)
        assertEquals(7000, UserInfoEntity.sGoldLive.value)
        assertTrue(shown(R.id.tvSure) != null)
        withdraw()
        assertEquals("提现次数已用完，选择其它金额吧", ShadowToast.getTextOfLatestToast())
        assertEquals(7000, TestBackend.user().gold)

        // A fresh record activity loads the list; the newest row shows the WeChat payout of 0.3 as
        // succeeded.
        val records = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        TestBackend.idle()
        val row = Screens.item(records, records.findViewById(R.id.rvWithdrawRecord), 0)
        assertEquals("微信提现", row.findViewById<TextView>(R.id.withdraw_record_title).text.toString())
        assertEquals("0.3", row.findViewById<TextView>(R.id.withdraw_record_amount).text.toString())
        assertEquals("提现成功", row.findViewById<TextView>(R.id.withdraw_record_status).text.toString())
    }

    @Test
    fun recordsShowFailedPayoutsWithTheirReason() {
        open(2_000_000, true)
        // Index 5 selects the sixth and last amount before both withdrawals.
        Screens.item(activity, activity.findViewById(R.id.rvGold), 5).performClick()
        withdraw()
        // 50 yuan fits the daily cash limit; the next 50 does not and is recorded as failed
        withdraw()
        val records = Robolectric.buildActivity(WithdrawalRecordActivity::class.java).setup().get()
        TestBackend.idle()
        val row = Screens.item(records, records.findViewById(R.id.rvWithdrawRecord), 0)
        assertEquals("提现失败", row.findViewById<TextView>(R.id.withdraw_record_status).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.withdraw_record_tips).visibility)
        // Gold falls by 500,000 in total, so only one deduction stands; the newest record is the
        // failed one and shows its tip.
        assertEquals(1_500_000, TestBackend.user().gold)
    }

    @Test
    fun settingsOpenTheAgreementsAndLogOffClearsTheSignIn() {
        // Login state is reset and consent runs, and the resulting token is kept so the test can
        // later check that log-off removed that user.
        JMConstant.getInstance().setLogin_init(false)
        TestBackend.consent()
        val oldToken = JMConstant.getInstance().token
        val settings = Robolectric.buildActivity(WithdrawSettingActivity::class.java).setup().get()
        // The click sits inside the condition block, so it runs each time the condition is
        // evaluated, until a started activity is seen.
        TestBackend.idle {
            settings.findViewById<View>(R.id.setting_contract).performClick()
            shadowOf(settings).peekNextStartedActivity() != null
        }
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(CommonWebActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!.endsWith("agreement/user.html"))
        settings.findViewById<View>(R.id.setting_privacy).performClick()
        assertTrue(shadowOf(settings).nextStartedActivity.getStringExtra("url")!!.endsWith("agreement/privacy.html"))

        settings.findViewById<View>(R.id.setting_delete_user).performClick()
        // Confirming the dialog removes the backend user, blanks the stored token, clears the live
        // user id and starts the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.idle { shadowOf(settings).peekNextStartedActivity() != null }
        assertNull(Backend.user(oldToken))
        assertEquals("", SharedPreferencesTool.getSpString("USER_TOKEN"))
        assertNull(UserInfoEntity.sUserIdLive.value)
        // the restart goes through the splash to the consent screen, which signs in afresh
        val restart = shadowOf(settings).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The splash is built from the restart intent, and the looper is run for 6 seconds so its
        // delayed start fires. TestBackend.consent then handles the started screen and must sign
        // in with a new token and open MainActivity.
        Robolectric.buildActivity(SplashActivity::class.java, restart).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val consent = TestBackend.consent(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val newToken = JMConstant.getInstance().token
        assertTrue(newToken != oldToken)
        assertNotNull(Backend.user(newToken))
        assertEquals(MainActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyPageLoadsTheUrlOfItsType() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Type 1 must load the URL ending in agreement/user.html and show the matching title.
        WebPrivacyActivity.start(host, "1")
        val page = Robolectric.buildActivity(WebPrivacyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.webView)
        TestBackend.idle { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("agreement/user.html"))
        assertEquals("用户协议", page.findViewById<TextView>(R.id.tvWebTitle).text.toString())
    }
}
