/*
 * Points the app's Retrofit client, the SDK's UrlManage and JLJZApi at one Backend URL, then loops
 * over up to six screens, giving each up to 60 simulated seconds to request its successor. The run
 * ends quietly when a screen requests nothing or once MainActivity is shown.
 */
package launch

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.alratec.zjhj.R
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.login.ui.SplashActivity
import com.alratec.zjhj.util.retrofit.BASE_URL
import com.alratec.zjhj.util.retrofit.RetrofitOkHttpClient
import com.sdk.jumeng.url.UrlManage
import com.talrevo.base.JLJZApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app (README: `mvn -B -Pstart test`): the backend stand-in on 127.0.0.1, the settings pointed
 * at it, then SplashActivity. As the host it starts each activity the app asks for and prints each
 * screen's visible texts; on the consent screen it taps "agree" as the user would.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val url = Backend.start()
        BASE_URL = url
        RetrofitOkHttpClient.createRetrofit()
        UrlManage.BASE_URL = url
        JLJZApi.BASE_URL = url
        val app = RuntimeEnvironment.getApplication()
        var current: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(current)
        var tapped = false
        repeat(6) {
            var next: Intent? = null
            for (second in 0 until 60) {
                // idleFor advances Robolectric's clock one second so splash timers and posted
                // tasks run at once; the real 50 ms sleep lets background network threads answer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(50)
                next = shadowOf(app).nextStartedActivity
                if (next != null) break
                // The agree tap happens once, only while the view is shown; screens without
                // jm_agree give null and are skipped.
                current.findViewById<TextView>(R.id.jm_agree)?.takeIf { !tapped && it.isShown }?.let {
                    tapped = true
                    println("  [user taps ${it.text}]")
                    it.performClick()
                }
            }
            // No request within 60 seconds ends the test through return, without failing it.
            val cls = Class.forName(next?.component?.className ?: return).asSubclass(Activity::class.java)
            // The requested intent is passed on so the new activity sees its extras.
            current = Robolectric.buildActivity(cls, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show(current)
            if (current is MainActivity) return
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("  $it") }
    }

    /**
     * Depth-first over visible views: a hidden view hides its whole subtree, and each non-blank
     * TextView, buttons included, gives one line.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}
