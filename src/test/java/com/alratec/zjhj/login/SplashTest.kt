/*
 * Checks that the splash screen starts the consent screen and finishes itself once six seconds of
 * main-looper time pass.
 */
package com.alratec.zjhj.login

import android.os.Looper
import com.alratec.zjhj.login.ui.SplashActivity
import com.alratec.zjhj.login.ui.UserAgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Test
    fun splashWelcomesThenOpensTheConsentScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor runs every task posted up to six seconds ahead, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // nextStartedActivity is the next intent started on the application, here the splash's.
        assertEquals(UserAgreementActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
