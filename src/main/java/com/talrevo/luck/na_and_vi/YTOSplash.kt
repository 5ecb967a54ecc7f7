/*
 * Loads and shows a TopOn splash ad in a container view, and relays its lifecycle to yPostListener
 * and JuliangAnalytics. onLoad builds an ATSplashAd sized to the container. It shows the ad at
 * once if the SDK already holds one; otherwise it requests one and shows it from onAdLoaded. Both
 * listeners are attached to each ad built here, and the status listener keeps yatAdInfo current,
 * so failure reports carry the last ad source seen. Timeout, no-fill, exceptions and dismissal all
 * end in onRecycle, which destroys the held ad, while preload loads a separate ad without showing
 * it.
 */
package com.talrevo.luck.na_and_vi

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.talrevo.base.data.YConfig
import com.talrevo.base.ybase.JuliangAnalytics
import com.talrevo.luck.listener.YBaseParams
import com.talrevo.luck.mode.YATAdInfoFactory
import org.json.JSONObject

class YTOSplash : YBaseParams() {
    /**
     * Set only by preload and never cleared here; once true, onAdLoaded stops calling onShow for
     * every later ad this instance loads.
     */
    private var isPreLoad = false
    private val TAG = "topon_Splash"
    /**
     * The ad built by onLoad; onShow and onRecycle act on it, while ads created by preload are not
     * stored here.
     */
    private var mATSplashAd: ATSplashAd? =null
    /**
     * Passed as the load timeout to the ATSplashAd constructor in onLoad; preload uses the
     * constructor without it.
     */
    private val mTimeOut=5000

    override fun onLoad() {
        try {
            // The listener hears of the request before any SDK work, so it is told even when the
            // construction below throws.
            yPostListener!!.onRequest(luckId)
            YConfig.getInstance().reportRecords()
            mATSplashAd =ATSplashAd(
                activity!!, luckId, mATSplashAdListener, mTimeOut, ""
            )
            mATSplashAd!!.setAdSourceStatusListener(adSourceStatusListener)
            // 按容器尺寸请求开屏广告
            val adWidth = viewGroup!!.layoutParams.width
            val adHeight = viewGroup!!.layoutParams.height
            val localMap: MutableMap<String, Any> = HashMap()
            localMap["key_width"] = adWidth
            localMap["key_height"] = adHeight
            mATSplashAd!!.setLocalExtra(localMap)
            ATSplashAd.entryAdScenario(luckId, "")
            // A cached ad for this placement is shown right away; otherwise loadAd starts a
            // request and the show happens later in onAdLoaded.
            if (mATSplashAd!!.isAdReady) {
                Log.i(TAG, "SplashAd is ready to show.")
                mATSplashAd!!.show(activity!!, viewGroup)
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.")
                mATSplashAd!!.loadAd()
            }
        }catch (e:Exception){
            // Any exception above, such as a null activity or viewGroup hit by !!, lands here; the
            // failure is reported with whatever yatAdInfo the status listener last stored, then
            // the ad is released.
            yPostListener!!.onFail(
                YATAdInfoFactory.createFail(luckId,null),
                YATAdInfoFactory.create(luckId,yatAdInfo)
            )
            onRecycle()
        }
    }
    override fun onShow() {
        // Unlike onLoad, activity and viewGroup are passed here without !! checks.
        if (mATSplashAd != null) {
            mATSplashAd!!.show(activity, viewGroup)
        }
    }

    fun preload(){
        // Marks the instance as preloading so onAdLoaded does not show the ad this call fetches.
        isPreLoad=true
        // A local ad with the default timeout; this class only loads it, and onRecycle never
        // destroys it.
        val ad = ATSplashAd(activity, luckId, mATSplashAdListener)
        ad.setAdSourceStatusListener(adSourceStatusListener)
        ad.loadAd()
    }

    private var mATSplashAdListener:ATSplashAdListener= object :ATSplashAdListener{
        override fun onAdLoaded(isTimeout: Boolean) {
            yPostListener?.onAdLoaded(luckId)
            // A load that ends after the timeout stops here with only onAdLoaded forwarded: no
            // auto-show and no fill report.
            if (isTimeout){
                return
            }
            // Skipped while preloading and when onLoad never built an ad.
            if (!isPreLoad && mATSplashAd !=null){
                onShow()
            }

            try {
                // The load callback gives no ATAdInfo, so platform, unit id and eCPM go out empty
                // or 0; any exception while building or sending only prints a stack trace.
                val jsonObject = JSONObject()
                jsonObject.putOpt("ad_platform", "")
                jsonObject.putOpt("ad_id", "")
                jsonObject.putOpt("ad_type", luckTypeId)
                jsonObject.putOpt("ad_page", activity!!.javaClass.canonicalName);
                jsonObject.putOpt("ad_placement_name", "");
                jsonObject.putOpt("ad_placement_id", luckId)
                jsonObject.putOpt("ad_ecpm", 0);
                JuliangAnalytics.ad_filled_success(jsonObject)
            }catch (e:Exception){
                e.printStackTrace();
            }
        }

        override fun onAdLoadTimeout() {
            Log.i(TAG, "开屏广告加载超时.......")
            // A timeout is reported like a failure but with no AdError, then the ad is released.
            yPostListener!!.onFail(
                YATAdInfoFactory.createFail(luckId,null),
                YATAdInfoFactory.create(luckId,yatAdInfo)
            )
            onRecycle()
        }

        override fun onNoAdError(adError: AdError?) {
            Log.d(TAG, "开屏广告加载错误......" + adError?.fullErrorInfo)
            // The listener failure is sent whether or not adError is null; the analytics event
            // below needs a non-null error, and onRecycle runs in both cases.
            yPostListener!!.onFail(
                YATAdInfoFactory.createFail(luckId,adError),
                YATAdInfoFactory.create(luckId,yatAdInfo)
            )
            try {
                if (adError!=null){
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("ad_platform", "")            //变现渠道
                    jsonObject.putOpt("ad_id", "")                    //广告单元
                    jsonObject.putOpt("ad_type", luckTypeId)                        //广告类型
                    jsonObject.putOpt("ad_page", activity!!.javaClass.canonicalName) //  所处页面名字
                    jsonObject.putOpt("ad_placement_name", "")      //广告位置名字
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", 0)            //广告价格
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", "")
                    jsonObject.putOpt("error_info", adError.fullErrorInfo) //error 报错信息
                    // A no-fill is logged under the ad_show_failed event, with the SDK's full
                    // error text.
                    JuliangAnalytics.ad_show_failed(jsonObject)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            onRecycle()
        }

        override fun onAdShow(adInfo: ATAdInfo?) {
            // Success is forwarded even when adInfo is null; only the analytics report below needs
            // it.
            yPostListener!!.onSuccess(
                YATAdInfoFactory.create(luckId,adInfo)
            )
            if (adInfo!=null){
                try {
                    val jsonObject = JSONObject()
                    // networkFirmId fills both ad_platform and ad_app_name in this report.
                    jsonObject.putOpt("ad_platform", adInfo.networkFirmId)
                    jsonObject.putOpt("ad_id", adInfo.networkPlacementId)
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity!!.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", "")
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", adInfo.ecpm)
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", adInfo.networkFirmId)
                    JuliangAnalytics.ad_show_success(jsonObject)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Once this ad is on screen and isPreload is true, the next splash ad starts loading
            // in the background.
            if (isPreload){
                preload()
            }
        }

        override fun onAdClick(adInfo: ATAdInfo?) {
            // Clicks are forwarded and reported but do not end the ad; only dismissal does.
            yPostListener!!.onClick(
                YATAdInfoFactory.create(luckId,adInfo)
            )
            if (adInfo!=null){
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("ad_platform", adInfo.networkFirmId)
                    jsonObject.putOpt("ad_id", adInfo.networkPlacementId)
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity!!.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", "");
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", adInfo.ecpm)
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", adInfo.networkFirmId)
                    JuliangAnalytics.ad_click(jsonObject)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }

        override fun onAdDismiss(adInfo: ATAdInfo?, extra: ATSplashAdExtraInfo?) {
            Log.d(TAG, "onAdDismiss")
            // Dismissal closes the cycle: the listener gets onClose, then the ad is destroyed.
            yPostListener!!.onClose(
                YATAdInfoFactory.create(luckId,adInfo)
            )
            onRecycle()
        }
    }

    override fun onRecycle() {
        if (mATSplashAd!=null){
           // Destroys the SDK ad before the base cleanup runs; the reference itself stays set.
           mATSplashAd!!.onDestory()
        }
        super.onRecycle()
    }
    /**
     * Each callback first overwrites yatAdInfo with the source it reports on, and later failure
     * reports in onLoad, onAdLoadTimeout and onNoAdError reuse it. Example: an attempt on source
     * A, then a load fail on A, then a timeout gives onFail source A's info. Forwarding is skipped
     * when yPostListener is null.
     */
    var adSourceStatusListener: ATAdSourceStatusListener = object :ATAdSourceStatusListener{
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceBiddingAttempt(
                    YATAdInfoFactory.create(luckId,adInfo)
                )
            }
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceBiddingFilled(
                    YATAdInfoFactory.create(luckId,adInfo)
                )
            }
        }

        // error goes to createFail as given, even when it is null.
        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceBiddingFail(
                    YATAdInfoFactory.create(luckId,adInfo),
                    YATAdInfoFactory.createFail(luckId,error)
                )
            }
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceAttempt(
                    YATAdInfoFactory.create(luckId,adInfo)
                )
            }
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceLoadFilled(
                    YATAdInfoFactory.create(luckId,adInfo)
                )
            }
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {
            yatAdInfo=adInfo
            if (yPostListener != null) {
                yPostListener!!.onAdSourceLoadFail(
                    YATAdInfoFactory.create(luckId,adInfo),
                    YATAdInfoFactory.createFail(luckId,error)
                )
            }
        }
    }
}
