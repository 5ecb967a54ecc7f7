package com.alratec.zjhj

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.Backend
import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.login.ui.UserAgreementActivity
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.retrofit.BASE_URL
import com.alratec.zjhj.util.retrofit.RetrofitOkHttpClient
import com.sdk.jumeng.JMConstant
import com.sdk.jumeng.url.UrlManage
import com.talrevo.base.JLJZApi
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in for a test, points the app at it and signs a user in. */
object TestBackend {
    /**
     * This is set by login. user() looks the server state up with it, so login must come first.
     */
    var token = ""

    /** Fresh backend state; app API requests then run at once and answer on the next main-looper idle. */
    fun start(): String {
        val url = Backend.start()
        // Reset follows start so each test begins without users or counts from an earlier one.
        Backend.reset()
        // Trampoline runs io work on the calling thread, so requests finish at once and only their
        // main-thread answers wait for idle.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        BASE_URL = url
        // Rebuilt after BASE_URL changes so the app's Retrofit instance targets the test server.
        RetrofitOkHttpClient.createRetrofit()
        UrlManage.BASE_URL = url
        JLJZApi.BASE_URL = url
        return url
    }

    /** Signs in as the SDK's loginById does and stores the token and user id where the app reads them. */
    fun login(device: String = "test-device"): String {
        val body = JSONObject().put("deviceId", device).toString().toRequestBody("application/json".toMediaType())
        // This is a blocking call on the test thread, made outside the app's Retrofit setup.
        val answer = OkHttpClient().newCall(Request.Builder().url(Backend.start() + "jm/loginById").post(body).build())
            .execute().use { JSONObject(it.body!!.string()) }
        token = answer.getString("token")
        SharedPreferencesTool.putSp("USER_TOKEN", token)
        JMConstant.getInstance().setToken(token)
        JMConstant.getInstance().setUserId(answer.get("userId").toString())
        UserInfoEntity.sUserIdLive.value = answer.getInt("userId")
        return token
    }

    /** Opens the consent screen as a start does, agrees where it asks, and waits until the SDK has signed in and the screen is done. */
    fun consent(intent: Intent? = null): UserAgreementActivity {
        val activity = Robolectric.buildActivity(UserAgreementActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.jm_agree)?.performClick()
        // Waits up to 10 s, because the SDK sign-in answers on other threads.
        idle(10000) { activity.isFinishing }
        return activity
    }

    /** The signed-in user's server-side state. */
    fun user(): Backend.User = Backend.user(token)

    /** Runs the main looper until [done] holds (default: one pass), for answers that arrive on other threads. */
    fun idle(timeoutMs: Long = 5000, done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + timeoutMs
        // The looper is idled at least once, even if done already holds or the timeout is 0. The
        // 10 ms sleep lets other threads post their answers.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }
}
