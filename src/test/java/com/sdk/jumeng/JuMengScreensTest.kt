/*
 * Robolectric tests drive the SDK's consent screen, log-off, feedback, real-name and wx login
 * flows against the local backend from TestBackend.start(). They assert on both sides: the
 * activity started next, dialogs and toasts, and the server's records read through
 * Backend.user(token) and Backend.feedback. setUp clears the SDK's init flags before each test.
 * Answers come back off the test thread, so tests pass TestBackend.idle a condition before
 * asserting. form() fills and submits the SDK's input dialogs.
 */
package com.sdk.jumeng

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import backend.Backend
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.login.ui.UserAgreementActivity
import com.sdk.jumeng.antiaddiction.AntiAddictionCenter
import com.sdk.jumeng.antiaddiction.callback.AntiAddictionCompleteCallBack
import com.sdk.jumeng.cancelaccount.callback.CancelAccountCompleteCallBack
import com.sdk.jumeng.payment.wx.callback.WXCallBack
import com.sdk.jumeng.realnameauthentication.AuthenticationCenter
import com.sdk.jumeng.realnameauthentication.callback.AuthenticationCompleteCallBack
import com.sdk.jumeng.url.UrlManage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JuMengScreensTest {
    private lateinit var url: String

    @Before
    fun setUp() {
        url = TestBackend.start()
        // a fresh process: the SDK has not been initialised yet
        JMConstant.getInstance().setSm_init(false)
        JMConstant.getInstance().setMsa_init(false)
        JMConstant.getInstance().setLogin_init(false)
    }

    private fun open(): UserAgreementActivity = Robolectric.buildActivity(UserAgreementActivity::class.java).setup().get()

    /**
     * Writes texts[i] into child i of the dialog's view and presses the positive button, so
     * callers pass values in field order (contact then content for feedback, name then ID number
     * for real name); a child that is not an EditText makes the cast throw.
     */
    private fun form(dialog: AlertDialog, vararg texts: String) {
        TestBackend.idle() // the submit button is wired once the dialog is shown
        val fields = shadowOf(dialog).view as ViewGroup
        texts.forEachIndexed { i, t -> (fields.getChildAt(i) as EditText).setText(t) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun agreeInitialisesSdkAndOpensNextScreen() {
        val activity = TestBackend.consent()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(Backend.user(JMConstant.getInstance().token))
        // consent is stored: the next start shows nothing and the initialised SDK answers at once
        val again = open()
        // With consent stored the layout holds no agree button at all, so the lookup gives null
        // rather than a hidden view.
        assertNull(again.findViewById<View>(R.id.jm_agree))
        assertTrue(again.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSdkWorksOnTheActivityInFront() {
        // second is resumed last; the later pause, stop and state save of first must not make the
        // SDK switch back to it.
        val first = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val second = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        first.pause().stop().saveInstanceState(android.os.Bundle())
        assertEquals(second.get(), JMSApi.getInstance().currentActivity)
    }

    @Test
    fun failedSignInKeepsConsentScreenForRetry() {
        // Nothing is expected to listen on loopback port 1, so the sign-in cannot connect.
        UrlManage.BASE_URL = "http://127.0.0.1:1/"
        val activity = open()
        activity.findViewById<View>(R.id.jm_agree).performClick()
        TestBackend.idle(10000) { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.findViewById<View>(R.id.jm_agree).isEnabled)
        // the server is back: a second "agree" signs in instead of passing as already started
        UrlManage.BASE_URL = url
        activity.findViewById<View>(R.id.jm_agree).performClick()
        TestBackend.idle(10000) { activity.isFinishing }
        assertNotNull(Backend.user(JMConstant.getInstance().token))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementLinkOpensServedUrl() {
        val activity = open()
        activity.findViewById<View>(R.id.jm_user_agreement).performClick()
        var intent: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue, so also keeps the first
        // non-null one instead of reading it twice.
        TestBackend.idle { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        // Backend lists protocolType 2 at url plus agreement/user.html, and the random port in url
        // shows the screen opened the address the server listed.
        assertEquals(url + "agreement/user.html", intent!!.dataString)
    }

    @Test
    fun cancelAccountLogsOffOnServerOnce() {
        val activity = TestBackend.consent()
        // Read before log-off: the backend then drops every token of the removed user, and this
        // saved one is the only way to check that the user is gone.
        val token = JMConstant.getInstance().token
        var result: Any? = null
        val callBack = object : CancelAccountCompleteCallBack {
            override fun CancelAccountSuccess() {
                result = "ok"
            }

            override fun CancelAccountFail(code: Int) {
                result = code
            }
        }
        JMSApi.getInstance().cancelAccountShow(activity, callBack)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.idle { result != null }
        assertEquals("ok", result)
        assertNull(Backend.user(token))
        // the account is gone, so a second log-off is refused with the server's code
        result = null
        JMSApi.getInstance().cancelAccountShow(activity, callBack)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestBackend.idle { result != null }
        // With the token unknown the backend answers jm/ paths with code 401, also as the HTTP
        // status, and that code reaches CancelAccountFail.
        assertEquals(401, result)
    }

    @Test
    fun feedbackNeedsContentAndReachesServer() {
        val activity = TestBackend.consent()
        JMSApi.getInstance().feedbackViewShow(activity)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // A single space must be refused with a toast and the dialog kept open; the backend
        // rejects only empty content, so Backend.feedback.single() below also proves this attempt
        // never reached it.
        form(dialog, "13800000000", " ")
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        form(dialog, "13800000000", "播放卡顿")
        TestBackend.idle { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        val sent = Backend.feedback.single()
        assertEquals("播放卡顿", sent.get("content").asString)
        assertEquals("13800000000", sent.get("contact").asString)
    }

    @Test
    fun realNameChecksIdNumberThenAdultPassesAntiAddiction() {
        val activity = open()
        var status = 0
        AuthenticationCenter.getInstance().initAuthentication(activity, object : AuthenticationCompleteCallBack {
            override fun AuthenticationSuccess(s: Int) {
                status = s
            }

            override fun AuthenticationFail() {
                status = -1
            }
        })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Both numbers fit the backend's pattern of 17 digits plus a digit or X and differ only in
        // the final check character; status is read right after the click with no idling, and 0
        // means neither callback ran.
        form(dialog, "张三", "110105194912310021") // wrong check digit
        assertEquals(0, status)
        assertTrue(dialog.isShowing)
        form(dialog, "张三", "11010519491231002x")
        assertEquals(1, status)
        assertFalse(dialog.isShowing)
        // Digits 7 to 14 of the accepted number are the birth date 1949-12-31, an adult, so
        // anti-addiction must succeed, again with no idling.
        var passed = false
        AntiAddictionCenter.getInstance().initAntiAddiction(activity, object : AntiAddictionCompleteCallBack {
            override fun AntiAddictionInitSuccess() {
                passed = true
            }

            override fun AntiAddictionInitFail() {}

            override fun AntiAddictionForcedOffline() {}
        })
        assertTrue(passed)
    }

    @Test
    fun wxLoginBindsOpenidToAccount() {
        val activity = TestBackend.consent()
        var answer: String? = null
        // Backend's jm/v1_bindWx saves wx_ plus the hex hash of the auth code the SDK sends as the
        // openid and answers with it.
        JMSApi.getInstance().setWxLogin(activity, object : WXCallBack {
            override fun onSuccess(data: String) {
                answer = data
            }

            override fun onFail(code: Int, msg: String) {
                answer = "fail $code"
            }
        })
        TestBackend.idle { answer != null }
        val openid = Backend.user(JMConstant.getInstance().token).wxOpenid
        assertNotNull(openid)
        assertTrue(answer!!.contains(openid))
    }
}
