/*
 * Maps app ad slots to TopOn placements and plays rewarded ads for slots 101, 102, 104, 106 and
 * 108. Each show call looks up the placement and passes it with type 1 and the caller's listener
 * to TopOnUtil.loadAd.
 */
package com.alratec.zjhj.ad.location

import android.app.Activity
import com.alratec.util.ToastUtil
import com.alratec.zjhj.ad.TopOnAdCallListener
import com.alratec.zjhj.ad.TopOnParams
import com.alratec.zjhj.ad.TopOnUtil

/** The TopOn placement of an app slot ("101", "201", …), or null before the ad config arrived. */
fun placementOf(slot: String): String? = TopOnParams.getTopOnParams().getParams(slot)?.optString("id")

object RewardAd {
    /** A listener that runs [onReward] only when the ad was watched to the end. */
    fun getRewardAdCallListener(slot: String, onReward: () -> Unit): TopOnAdCallListener =
        object : TopOnAdCallListener {
            // Only onComplete pays out; onSuccess, onClose and onClick do nothing, so closing the
            // ad before the end gives no reward.
            override fun onComplete() = onReward()
            override fun onSuccess() {}
            override fun onClose() {}
            // The same toast appears when loading fails and when show finds no placement for the
            // slot.
            override fun onFailed() = ToastUtil.showShort("广告加载失败，请稍后再试")
            override fun onClick() {}
        }

    fun showRewardVideo101Ad(activity: Activity, listener: TopOnAdCallListener) = show(activity, "101", listener)

    fun showRewardVideo102Ad(activity: Activity, listener: TopOnAdCallListener) = show(activity, "102", listener)

    fun showRewardVideo104Ad(activity: Activity, listener: TopOnAdCallListener) = show(activity, "104", listener)

    fun showRewardVideo106Ad(activity: Activity, listener: TopOnAdCallListener) = show(activity, "106", listener)

    fun showRewardVideo108Ad(activity: Activity, listener: TopOnAdCallListener) = show(activity, "108", listener)

    private fun show(activity: Activity, slot: String, listener: TopOnAdCallListener) {
        // A missing placement is reported through the listener's own onFailed, so callers get the
        // same path as a failed load.
        val id = placementOf(slot) ?: return listener.onFailed()
        TopOnUtil.getTopOnUtil().loadAd(activity, id, 1, listener)
    }
}
