/*
 * Shows interstitial ads for app slots 301 to 305. Each slot is looked up with placementOf and
 * loaded with type 3 and no listener.
 */
package com.alratec.zjhj.ad.location

import android.app.Activity
import com.alratec.zjhj.ad.TopOnUtil

object InterstitialAd {
    fun showInterstitial301Ad(activity: Activity) = show(activity, "301")

    fun showInterstitial302Ad(activity: Activity) = show(activity, "302")

    fun showInterstitial303Ad(activity: Activity) = show(activity, "303")

    fun showInterstitial304Ad(activity: Activity) = show(activity, "304")

    fun showInterstitial305Ad(activity: Activity) = show(activity, "305")

    private fun show(activity: Activity, slot: String) {
        // A slot with no placement yet returns early, so nothing is loaded and nothing is
        // reported.
        TopOnUtil.getTopOnUtil().loadAd(activity, placementOf(slot) ?: return, 3, null)
    }
}
