/*
 * Wraps one rewarded-video placement, luckId, from the ad SDK behind the YBaseParams contract,
 * forwarding each SDK event to yPostListener and sending matching analytics events. onLoad builds
 * an ATRewardVideoAd and either shows it at once if it is ready or loads it. The load callback
 * then calls onShow unless isPreLoad marks the load as a background preload. The callbacks share
 * state: isReward is set by reward or play-end events and read on close, and yatAdInfo holds the
 * last ad-source event for failure reports. Load failures, playback failures and exceptions in
 * onLoad end in onRecycle, which detaches the listener.
 */
package com.talrevo.luck.na_and_vi

import android.util.Log

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.talrevo.base.YSky
import com.talrevo.base.data.YConfig
import com.talrevo.base.mode.YAdError
import com.talrevo.base.ybase.JuliangAnalytics
import com.talrevo.luck.listener.YBaseParams
import com.talrevo.luck.mode.YATAdInfoFactory

import java.util.HashMap

import org.json.JSONObject

class YTORewardVideo : YBaseParams() {
    private val TAG = "Reward_Ad"
    /**
     * Current SDK instance. onLoad and preload both replace it, so onShow and onRecycle act only
     * on the most recently created instance.
     */
    private var mRewardVideoAd: ATRewardVideoAd? = null
    /**
     * Becomes true on onReward or on play end. On close it selects onRewardComplete or
     * onRewardNoComplete and is then cleared.
     */
    private var isReward = false
    private var click = 0
    /**
     * True while mRewardVideoAd comes from preload(). In that state a finished load is not shown
     * and a failed load is not reported. Only onLoad's load branch sets it back to false.
     */
    private var isPreLoad = false
    /**
     * A single listener object is attached to every instance this class creates. Its callbacks
     * therefore read the shared fields rather than knowing which instance fired.
     */
    private val mATRewardVideoListener: ATRewardVideoListener =
            object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {
                    yPostListener?.onAdLoaded(luckId)
                    Log.d(TAG, "onRewardedVideoAdLoaded")
                    // Only a load started by onLoad shows on arrival. A preloaded ad stays loaded
                    // in mRewardVideoAd until onShow or a later ready check in onLoad.
                    if (!isPreLoad && mRewardVideoAd != null) {
                        onShow()
                    }
                    try {
                        // This callback receives no ATAdInfo, so platform, ad id and name fields
                        // are sent blank and eCPM as 0. Only the type, page and placement id are
                        // real.
                        val params = JSONObject()
                        params.putOpt("ad_platform", "")
                        params.putOpt("ad_id", "")
                        params.putOpt("ad_type", luckTypeId)
                        params.putOpt("ad_page", activity.javaClass.canonicalName)
                        params.putOpt("ad_placement_name", "")
                        params.putOpt("ad_placement_id", luckId)
                        params.putOpt("ad_ecpm", 0)
                        // Any exception while building or sending the event is printed and
                        // swallowed, so analytics cannot interrupt the ad flow.
                        JuliangAnalytics.ad_filled_success(params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onRewardedVideoAdFailed(error: AdError?) {
                    Log.d(TAG, "onRewardedVideoAdFailed" + error?.fullErrorInfo)
                    // A background preload that fails leaves the playing ad alone and tells the
                    // caller nothing.
                    if (isPreLoad) return
                    // The failure is paired with yatAdInfo, the last ad source reported by
                    // adSourceStatusListener, because this callback has no ATAdInfo of its own.
                    yPostListener.onFail(
                            YATAdInfoFactory.createFail(luckId, error),
                            YATAdInfoFactory.create(luckId, yatAdInfo)
                    )
                    // The listener is notified even with a null error, but the analytics event is
                    // sent only when an error object exists.
                    if (error != null) {
                        try {
                            val params = JSONObject()
                            params.putOpt("ad_platform", "")
                            params.putOpt("ad_id", "")
                            params.putOpt("ad_type", luckTypeId)
                            params.putOpt("ad_page", activity.javaClass.canonicalName)
                            params.putOpt("ad_placement_name", "")
                            params.putOpt("ad_placement_id", luckId)
                            params.putOpt("ad_ecpm", 0)
                            params.putOpt("complete", false)
                            params.putOpt("duration", 0)
                            params.putOpt("ad_app_name", "")
                            params.putOpt("error_info", error.fullErrorInfo)
                            JuliangAnalytics.ad_show_failed(params)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Detaches the listener from the current instance after a real load failure,
                    // so no further events from it reach yPostListener.
                    onRecycle()
                }

                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                    Log.d(TAG, "onRewardedVideoAdPlayStart")
                    // The caller's success signal fires when playback starts, not when the ad
                    // loads.
                    yPostListener.onSuccess(
                            YATAdInfoFactory.create(
                                    luckId,
                                    adInfo
                            )
                    )
                    if (adInfo != null) {
                        try {
                            val params = JSONObject()
                            // The network firm id fills both ad_platform and ad_app_name in this
                            // event and in the close and click events below.
                            val networkFirmId = adInfo.networkFirmId
                            params.putOpt("ad_platform", networkFirmId)
                            params.putOpt("ad_id", adInfo.networkPlacementId)
                            params.putOpt("ad_type", luckTypeId)
                            params.putOpt("ad_page", activity.javaClass.canonicalName)
                            params.putOpt("ad_placement_name", "")
                            params.putOpt("ad_placement_id", luckId)
                            params.putOpt("ad_ecpm", adInfo.ecpm)
                            params.putOpt("complete", false)
                            params.putOpt("duration", 0)
                            params.putOpt("ad_app_name", networkFirmId)
                            JuliangAnalytics.ad_show_success(params)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // When isPreload is set, loading the next ad begins as soon as this one starts
                    // playing. preload() replaces mRewardVideoAd and sets isPreLoad, so its load
                    // is cached and not shown on arrival.
                    if (isPreload) {
                        preload()
                    }
                }

                override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                    Log.d(TAG, "onRewardedVideoAdPlayEnd")
                    // Reaching the end of playback counts as earning the reward even if onReward
                    // never fired.
                    isReward = true
                }

                override fun onRewardedVideoAdPlayFailed(
                    error: AdError?,
                    adInfo: ATAdInfo?
                ) {
                    Log.d(TAG, "onRewardedVideoAdPlayFailed")
                    // Unlike load failures, playback failures are reported regardless of
                    // isPreLoad, and the instance is then recycled.
                    yPostListener.onFail(
                            YATAdInfoFactory.createFail(luckId, error),
                            YATAdInfoFactory.create(luckId, adInfo)
                    )
                    onRecycle()
                }

                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                    Log.d(TAG, "onRewardedVideoAdClosed")
                    // For example, if the user closes before onReward or play end, isReward is
                    // still false, so only onRewardNoComplete and then onClose reach the listener,
                    // with no analytics event.
                    if (isReward) {
                        yPostListener.onRewardComplete(
                                YATAdInfoFactory.create(
                                        luckId,
                                        adInfo
                                )
                        )
                        // The play-end analytics event is sent only for rewarded closes that carry
                        // ad info, with complete set to true.
                        if (adInfo != null) {
                            try {
                                val params = JSONObject()
                                val networkFirmId = adInfo.networkFirmId
                                params.putOpt("ad_platform", networkFirmId)
                                params.putOpt("ad_id", adInfo.networkPlacementId)
                                params.putOpt("ad_type", luckTypeId)
                                params.putOpt("ad_page", activity.javaClass.canonicalName)
                                params.putOpt("ad_placement_name", "")
                                params.putOpt("ad_placement_id", luckId)
                                params.putOpt("ad_ecpm", adInfo.ecpm)
                                params.putOpt("complete", true)
                                params.putOpt("duration", 0)
                                params.putOpt("ad_app_name", networkFirmId)
                                JuliangAnalytics.ad_play_end(params)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        yPostListener.onRewardNoComplete(
                                YATAdInfoFactory.create(
                                        luckId,
                                        adInfo
                                )
                        )
                    }
                    // onClose always follows either onRewardComplete or onRewardNoComplete. The
                    // next ad has to earn its reward anew.
                    isReward = false
                    yPostListener.onClose(YATAdInfoFactory.create(luckId, adInfo))
                }

                override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                    Log.d(TAG, "onRewardedVideoAdPlayClicked")
                    // Marks that a click happened, then forwards it and sends a click analytics
                    // event when ad info is present.
                    click = 1
                    yPostListener.onClick(
                            YATAdInfoFactory.create(
                                    luckId,
                                    adInfo
                            )
                    )
                    if (adInfo != null) {
                        try {
                            val params = JSONObject()
                            val networkFirmId = adInfo.networkFirmId
                            params.putOpt("ad_platform", networkFirmId)
                            params.putOpt("ad_id", adInfo.networkPlacementId)
                            params.putOpt("ad_type", luckTypeId)
                            params.putOpt("ad_page", activity.javaClass.canonicalName)
                            params.putOpt("ad_placement_name", "")
                            params.putOpt("ad_placement_id", luckId)
                            params.putOpt("ad_ecpm", adInfo.ecpm)
                            params.putOpt("complete", false)
                            params.putOpt("duration", 0)
                            params.putOpt("ad_app_name", networkFirmId)
                            JuliangAnalytics.ad_click(params)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onReward(adInfo: ATAdInfo?) {
                    Log.d(TAG, "onReward")
                    // Sets the same flag as play end. Whichever comes first, the close callback
                    // sees true.
                    isReward = true
                }
            }

    /**
     * Every callback first stores its adInfo in yatAdInfo and then forwards it, so yatAdInfo
     * always reflects the latest bidding or load step. The failure paths in onLoad and
     * onRewardedVideoAdFailed read this value.
     */
    var adSourceStatusListener: ATAdSourceStatusListener =
            object : ATAdSourceStatusListener {
                override fun onAdSourceBiddingAttempt(
                    adInfo: ATAdInfo?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceBiddingAttempt(
                            YATAdInfoFactory.create(luckId, adInfo)
                    )
                }

                override fun onAdSourceBiddingFilled(
                    adInfo: ATAdInfo?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceBiddingFilled(
                            YATAdInfoFactory.create(luckId, adInfo)
                    )
                }

                override fun onAdSourceBiddingFail(
                    adInfo: ATAdInfo?,
                    error: AdError?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceBiddingFail(
                            YATAdInfoFactory.create(luckId, adInfo),
                            YATAdInfoFactory.createFail(luckId, error)
                    )
                }

                override fun onAdSourceAttempt(
                    adInfo: ATAdInfo?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceAttempt(
                            YATAdInfoFactory.create(luckId, adInfo)
                    )
                }

                override fun onAdSourceLoadFilled(
                    adInfo: ATAdInfo?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceLoadFilled(
                            YATAdInfoFactory.create(luckId, adInfo)
                    )
                }

                override fun onAdSourceLoadFail(
                    adInfo: ATAdInfo?,
                    error: AdError?
                ) {
                    yatAdInfo = adInfo
                    yPostListener?.onAdSourceLoadFail(
                            YATAdInfoFactory.create(luckId, adInfo),
                            YATAdInfoFactory.createFail(luckId, error)
                    )
                }
            }

    /**
     * Notifies onRequest first, then builds a fresh instance. Both listeners are attached before
     * the ready check, so events from an immediate show still arrive.
     */
    override fun onLoad() {
        try {
            yPostListener.onRequest(luckId)
            // The config singleton reports its records on each load request, before any SDK object
            // is created.
            YConfig.getInstance().reportRecords()
            mRewardVideoAd = ATRewardVideoAd(activity, luckId)
            mRewardVideoAd!!.setAdSourceStatusListener(adSourceStatusListener)
            mRewardVideoAd!!.setAdListener(mATRewardVideoListener)
            // When the SDK already has a ready ad for this placement, it is shown directly with no
            // new load. isPreLoad is left unchanged on this path.
            if (mRewardVideoAd!!.isAdReady) {
                Log.i(TAG, "RewardAd is ready to show.")
                mRewardVideoAd!!.show(activity)
            } else {
                Log.i(TAG, "load RewardAd is ready to show.")
                // This request is shown on arrival, whatever an earlier preload set.
                isPreLoad = false
                loadRewardAd()
            }
        } catch (e: Exception) {
            yPostListener.onFail(
                    YAdError(luckId, "-1", e.message),
                    YATAdInfoFactory.create(luckId, yatAdInfo)
            )
            onRecycle()
        }
    }

    /**
     * Attaches user data as local extras before each load, so the request carries them.
     */
    private fun loadRewardAd() {
        val localMap = HashMap<String, Any>()
        localMap["user_id"] = YSky.getUserId()
        // Joins app source, channel and version with commas. For example, "store", "c1" and "2.0"
        // give "store,c1,2.0".
        localMap["user_custom_data"] =
                YSky.getAppSource() + "," + YSky.getCnl() + "," + YSky.getVersion()
        mRewardVideoAd?.setLocalExtra(localMap)
        mRewardVideoAd?.load()
    }

    /**
     * Does nothing when no instance exists. Otherwise it shows whatever instance was assigned
     * last.
     */
    override fun onShow() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd!!.show(activity)
        }
    }

    /**
     * isPreLoad is set before the load starts, so the load callback finds it already true. The old
     * instance keeps the shared listener, so its reward and close events still arrive after it is
     * replaced here.
     */
    fun preload() {
        isPreLoad = true
        mRewardVideoAd = ATRewardVideoAd(activity, luckId)
        mRewardVideoAd!!.setAdSourceStatusListener(adSourceStatusListener)
        mRewardVideoAd!!.setAdListener(mATRewardVideoListener)
        loadRewardAd()
    }

    /**
     * Only the current instance loses its listener. An instance already replaced by preload()
     * keeps it. The base class cleanup runs after the listener is removed.
     */
    override fun onRecycle() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd!!.setAdListener(null)
        }
        super.onRecycle()
    }
}
