/*
 * Robolectric tests of the ad layer, run against the test backend. setUp gives each test fresh
 * backend state, clears the blacklist flag and the ADPayUtils instance, and waits for
 * AdSDKHelper.init to report ready. The tests steer outcomes through static fields on SDK classes,
 * such as completeNext and the READY and CACHE collections reached by reflection. They measure
 * results through reward counters, JMConstant show totals and YSky's blacklist flag.
 */
package com.alratec.zjhj.ad

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.alratec.zjhj.ad.location.placementOf
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.nativead.api.ATNative
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.ad.location.InterstitialAd
import com.alratec.zjhj.ad.location.RewardAd
import com.alratec.zjhj.pangle_play.AdSDKHelper
import com.alratec.zjhj.util.view.ADInformationView
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.sdk.jumeng.JMConstant
import com.sdk.jumeng.topon.ADPayUtils
import com.talrevo.base.YSky
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        TestBackend.start()
        YSky.setBlacklist(false)
        // Nulling the static instance by reflection keeps this test from sharing the ADPayUtils
        // object of an earlier one.
        ADPayUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var ready = false
        AdSDKHelper.init { ready = true }
        // The ready flag is set from the init callback, so idle loops the main looper until it
        // fires or five seconds pass.
        TestBackend.idle { ready }
    }

    /**
     * Adapts two lambdas: onComplete runs the reward hook, onFailed runs the failure hook, and
     * other events are ignored.
     */
    private fun listener(onReward: () -> Unit, onFail: () -> Unit = {}) = object : TopOnAdCallListener {
        override fun onComplete() = onReward()
        override fun onSuccess() {}
        override fun onClose() {}
        override fun onFailed() = onFail()
        override fun onClick() {}
    }

    @Test
    fun rewardRunsOnlyWhenTheAdCompletes() {
        var rewards = 0
        RewardAd.showRewardVideo102Ad(activity, RewardAd.getRewardAdCallListener("102") { rewards++ })
        TestBackend.idle { rewards == 1 }
        assertEquals(1, rewards)

        // The next reward ad closes early; the flag reads true again once that ad has shown, which
        // the following idle waits for.
        ATRewardVideoAd.completeNext = false
        RewardAd.showRewardVideo106Ad(activity, RewardAd.getRewardAdCallListener("106") { rewards++ })
        TestBackend.idle { ATRewardVideoAd.completeNext }
        // done never holds here, so this idles the full 200 ms and a late reward would still be
        // counted before the check.
        TestBackend.idle(200) { false }
        assertTrue("the early-closed ad was shown", ATRewardVideoAd.completeNext)
        assertEquals(1, rewards)
    }

    @Test
    fun aReshownRewardSlotPaysOnlyForAdsWatchedToTheEnd() {
        var rewards = 0
        val id = placementOf("102")!!
        ADPayUtils.getInstance().add(activity, id, "1", FrameLayout(activity), listener({ rewards++ }))
        ADPayUtils.getInstance().show(id)
        TestBackend.idle { rewards == 1 }
        // the next ad, preloaded while the first played, is closed early
        ATRewardVideoAd.completeNext = false
        ADPayUtils.getInstance().show(id)
        TestBackend.idle(200) { false }
        assertEquals(1, rewards)
        // with no ad cached the slot loads a new one and shows it
        (ATRewardVideoAd::class.java.getDeclaredField("READY").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        ADPayUtils.getInstance().show(id)
        TestBackend.idle { rewards == 2 }
        assertEquals(2, rewards)
    }

    @Test
    fun aNativeSlotShownAgainLoadsAndShowsWhenItsPreloadIsGone() {
        val id = placementOf("201")!!
        val slot = FrameLayout(activity)
        activity.setContentView(slot)
        // native_total is compared to its value before the test, so earlier increments don't
        // matter.
        val shown = JMConstant.getInstance().native_total
        ADPayUtils.getInstance().add(activity, id, "2", slot, null)
        ADPayUtils.getInstance().show(id)
        TestBackend.idle { JMConstant.getInstance().native_total > shown }
        // One more pass lets callbacks left from the first show run before CACHE is cleared.
        TestBackend.idle()
        (ATNative::class.java.getDeclaredField("CACHE").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ADPayUtils.getInstance().show(id)
        TestBackend.idle { JMConstant.getInstance().native_total > shown + 1 }
        // Exactly two more: one from the first show and one from the reload after CACHE was
        // emptied.
        assertEquals(shown + 2, JMConstant.getInstance().native_total)
    }

    @Test
    fun interstitialAndNativeSlotRender() {
        val shown = JMConstant.getInstance().interstitial_total
        InterstitialAd.showInterstitial303Ad(activity)
        TestBackend.idle { JMConstant.getInstance().interstitial_total > shown }
        assertEquals(shown + 1, JMConstant.getInstance().interstitial_total)

        val popup = LayoutInflater.from(activity).inflate(R.layout.dialog_base_advertisement, null)
        activity.setContentView(popup)
        popup.findViewById<ADInformationView>(R.id.adInformationView).init(activity, "201")
        // The popup's ad view counts as filled once its custom title view exists.
        TestBackend.idle { popup.findViewById<TextView>(R.id.custom_g_title) != null }
        assertEquals("精选推荐", popup.findViewById<TextView>(R.id.custom_g_title).text.toString())
    }

    @Test
    fun sixthShowAsksAdRiskAndBlacklistStopsLoads() {
        TestBackend.login("risky-device")
        TestBackend.user().adShows = 10_000
        // Five shows leave the flag clear even after 300 ms, so the blacklist follows the sixth
        // show, made by a user with 10,000 shows on the backend.
        repeat(5) { ADPayUtils.getInstance().show("unknown") }
        TestBackend.idle(300) { false }
        assertFalse(YSky.isBlacklist())
        ADPayUtils.getInstance().show("unknown")
        TestBackend.idle { YSky.isBlacklist() }
        assertTrue(YSky.isBlacklist())

        var rewarded = false
        var failed = false
        RewardAd.showRewardVideo101Ad(activity, listener({ rewarded = true }, { failed = true }))
        // Once blacklisted, the reward path reports onFailed and never calls the reward hook.
        TestBackend.idle { failed }
        assertTrue(failed)
        assertFalse(rewarded)
        // nor are interstitials preloaded
        val insert = placementOf("303")!!
        ATInterstitial(activity, insert).show(activity)
        ADPayUtils.getInstance().preLoadInsert(activity, arrayListOf(insert))
        TestBackend.idle()
        // A fresh ATInterstitial for the same placement is not ready after the preload pass.
        assertFalse(ATInterstitial(activity, insert).isAdReady)
    }

    @Test
    fun topOnParamsLooksUpSlotsOfTheServedConfig() {
        val params = TopOnParams.getTopOnParams()
        val entity = params.params_on_line.first { it.ad_config_id == "104" }
        val slot = params.getParams("104")!!
        // Config 104's entry in the served list must match what getParams returns for it; an
        // unknown id gives null.
        assertEquals(entity.getmPlacementId(), slot.getString("id"))
        assertEquals(entity.ad_type, slot.getString("ad_type_name"))
        assertNull(params.getParams("999"))
        val size = params.topOnAllAdList.size
        AdSDKHelper.init {}
        TestBackend.idle()
        assertEquals("a second init adds no duplicates", size, params.topOnAllAdList.size)
    }
}
