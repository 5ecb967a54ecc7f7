/*
 * Wraps two ad SDKs, ATSDK and TTAdSdk, behind one object: setup and config helpers, preload
 * helpers for splash, interstitial, reward video and native placements, and two load methods that
 * report readiness through a ZMLoadCallBack. Every method that creates an ad object first asks
 * YSky.isBlacklist() and returns without touching any SDK object when it is true. Preload methods
 * build a fresh SDK object per placement id and request a load only when that object reports
 * nothing ready. The only shared state is sInit, which keeps TTAdSdk.init from running twice.
 */
package com.talrevo.luck.utils

import android.content.Context
import android.util.Log

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialExListener
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdListener
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.talrevo.base.YSky
import com.talrevo.base.data.YConfig
import com.talrevo.base.mode.YBean
import com.talrevo.base.ybuts.SizeUtils
import com.talrevo.luck.listener.ZMLoadCallBack

import kotlin.jvm.JvmStatic

/**
 * Stateless apart from sInit, so every helper can be called from anywhere once the SDKs are set
 * up; ad objects are created per call and never kept in fields.
 */
object LuckHelper {
    /**
     * Set by initTTSdk as soon as TTAdSdk.init has been called, not when its callback reports
     * success, so a later call is skipped even if the first init failed.
     */
    var sInit = false

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String) {
        //TopOn SDK初始化
        ATSDK.init(context, appId, appKey)
        // The integration check runs only when YSky reports debug logging, keeping it out of
        // builds where logging is off.
        if (YSky.isLogDebug()) {
            //检查是否正确集成
            ATSDK.integrationChecking(context)
        }
        // Network log debugging is enabled for every environment value except 1.
        if (YSky.getEnv() != 1) {
            //打开topon网络日志debug
            ATSDK.setNetworkLogDebug(true)
        }
        // The channel comes from YSky.getCnl(), the same value appended to the reward
        // user_custom_data string below.
        ATSDK.setChannel(YSky.getCnl())
    }

    /**
     * 初始化穿山甲sdk
     */
    fun initTTSdk(context: Context, appId: String, appName: String) {
        //穿山甲SDK初始化
        if (!sInit) {
            // The config is built fresh by buildConfig on each real init; the success and fail
            // callbacks do nothing, so the init outcome is never seen here.
            TTAdSdk.init(context, buildConfig(context, appId, appName), object : TTAdSdk.InitCallback {
                override fun success() {
                }

                override fun fail(code: Int, msg: String?) {
                }
            })
            // Reached whether or not init later succeeds; see sInit.
            sInit = true
        }
    }


    /**
     * customMap For Passing Common Config Info
     * 传递一些适用于所有广告位的配置数据，如GDT的AppId，AppKey
     * 可选项
     * Optional value
     * key 如果是中国大陆内的媒体，key值为 ATCommonThirdPartyIDManager.THIRD_PARTY_SDK_GDT_APP_ID_KEY和
     * ATCommonThirdPartyIDManager.THIRD_PARTY_SDK_GDT_APP_KEY_KEY
     * If its a Chinese media the key should be
     * ATCommonThirdPartyIDManager.THIRD_PARTY_SDK_GDT_APP_ID_KEY and
     * ATCommonThirdPartyIDManager.THIRD_PARTY_SDK_GDT_APP_KEY_KEY
     * @param customMap
     */
    fun initCustomMap(customMap: Map<String, Any>?) {
        // The map, which may be null, is handed straight to ATSDK; nothing is checked or copied
        // here.
        ATSDK.initCustomMap(customMap)
    }

    /**
     * build 穿山甲 ttadsdk startup configuration
     * @return
     */
    fun buildConfig(context: Context?, appId: String?, appName: String?): TTAdConfig {
        // appId and appName are passed to the builder as given, including null.
        return TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName(appName)
            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_4G
            ) //允许直接下载的网络状态集合
            .supportMultiProcess(false) //是否支持多进程
            .asyncInit(true)
            .build()
    }

    /**
     * 预加载开屏广告
     * preloading splash ad
     * @param context
     * @param luckId
     */
    fun preSplash(context: Context?, luckId: String) {
        // On a blacklisted device the method returns silently, so a caller cannot tell a skipped
        // preload from a started one.
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        // The placement id is looked up through YConfig.getLuckId(luckId) rather than used
        // directly, unlike the list-based preloads below; with a null listener the load result is
        // not observed, and the ad object is not kept after loadAd.
        val splashAd = ATSplashAd(context, YConfig.getInstance().getLuckId(luckId), null)
        splashAd.loadAd()
    }

    /**
     * 预加载开屏广告,加入策略监听回调
     *
     * @param context
     * @param luckId
     */
    fun preSplash(
        context: Context?,
        luckId: String,
        atAdSourceStatusListener: ATAdSourceStatusListener,
        atSplashAdListener: ATSplashAdListener
    ) {
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        val splashAd =
            ATSplashAd(context, YConfig.getInstance().getLuckId(luckId), atSplashAdListener)
        // The status listener is attached before loadAd so that events from this request reach it.
        splashAd.setAdSourceStatusListener(atAdSourceStatusListener)
        splashAd.loadAd()
    }

    /**
     * 预加载插屏广告
     * preLoad interstitial ad
     *
     * @param context
     */
    fun preLoadInsert(context: Context?, list: ArrayList<String>) {
        Log.d("init topon ==", "preloadad")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        // The loop runs over a copy of the caller's list, so it sees the ids as they were when the
        // call began.
        val placementIds = ArrayList<String>()
        placementIds.addAll(list)
        if (placementIds.isNotEmpty()) {
            for (item in placementIds) {
                // A new ATInterstitial is created for each id; with ids ["a","b"] where "a" is
                // already ready, only "b" gets load().
                val interstitialAd = ATInterstitial(context, item)
                if (!interstitialAd.isAdReady) {
                    interstitialAd.load()
                }
            }
        }
    }

    /**
     * 预加载插屏广告加入策略监听回调
     * preLoad interstitial ad
     *
     * @param context
     */
    fun preLoadInsert(
        context: Context?,
        list: ArrayList<String>,
        atAdSourceStatusListener: ATAdSourceStatusListener,
        atInterstitialExListener: ATInterstitialExListener
    ): Boolean {
        Log.d("init topon ==", "preloadad")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            // False means only that the blacklist blocked the call; every other path returns true,
            // including an empty list or one where every placement was already ready.
            return false
        }
        val placementIds = ArrayList<String>()
        placementIds.addAll(list)
        if (placementIds.isNotEmpty()) {
            for (item in placementIds) {
                val interstitialAd = ATInterstitial(context, item)
                // Both listeners are attached before the readiness check, so ready placements get
                // them too, and the same listener instances are shared by every placement in the
                // list.
                interstitialAd.setAdSourceStatusListener(atAdSourceStatusListener)
                interstitialAd.setAdListener(atInterstitialExListener)
                if (!interstitialAd.isAdReady) {
                    interstitialAd.load()
                }
            }
        }
        return true
    }


    /**
     * preLoad reward video ad
     * @param context
     */
    fun preLoadReward(context: Context?, list: ArrayList<String>) {
        Log.d("init topon ==", "preLoadReward")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        val placementIds = ArrayList<String>()
        placementIds.addAll(list)
        if (placementIds.isNotEmpty()) {
            for (item in placementIds) {
                val rewardVideoAd = ATRewardVideoAd(context, item)
                if (!rewardVideoAd.isAdReady) {
                    // Local extras are built per placement and only for placements that will load;
                    // a ready placement keeps whatever extras it already had.
                    val map: MutableMap<String, Any> = HashMap()
                    map["user_id"] = YSky.getUserId()
                    // Three YSky values joined by commas, e.g. source "s", channel "c", version
                    // "1.0" give "s,c,1.0".
                    map["user_custom_data"] =
                        YSky.getAppSource() + "," + YSky.getCnl() + "," + YSky.getVersion()
                    rewardVideoAd.setLocalExtra(map)
                    rewardVideoAd.load()
                }
            }
        }
    }


    /**
     * 预加载视频广告加入回调监听
     * preLoad reward video ad
     * @param context
     */
    fun preLoadReward(
        context: Context?,
        list: ArrayList<String>,
        atAdSourceStatusListener: ATAdSourceStatusListener,
        atRewardVideoListener: ATRewardVideoListener
    ) {
        Log.d("init topon ==", "preLoadReward")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        val placementIds = ArrayList<String>()
        placementIds.addAll(list)
        if (placementIds.isNotEmpty()) {
            for (item in placementIds) {
                val rewardVideoAd = ATRewardVideoAd(context, item)
                // As with interstitials, the listeners are set before the readiness check and one
                // listener pair is shared across all ids.
                rewardVideoAd.setAdSourceStatusListener(atAdSourceStatusListener)
                rewardVideoAd.setAdListener(atRewardVideoListener)
                if (!rewardVideoAd.isAdReady) {
                    val map: MutableMap<String, Any> = HashMap()
                    map["user_id"] = YSky.getUserId()
                    map["user_custom_data"] =
                        YSky.getAppSource() + "," + YSky.getCnl() + "," + YSky.getVersion()
                    rewardVideoAd.setLocalExtra(map)
                    rewardVideoAd.load()
                }
            }
        }
    }


    /**
     * preLoad native ad
     * @param context
     */
    fun preLoadNative(context: Context?, nativePlacementIds: ArrayList<String>) {
        Log.d("init topon ==", "preLoadNative")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        if (nativePlacementIds.isNotEmpty()) {
            for (item in nativePlacementIds) {
                // No network listener is given, so the outcome of makeAdRequest is not observed
                // here.
                val atNative = ATNative(context, item, null)
                // A request is made only when the new ATNative holds no nativeAd.
                if (atNative.nativeAd == null) {
                    val map: MutableMap<String, Any> =
                        HashMap()
                    val width =
                        SizeUtil.getScreenWidth(context)
                    val height = SizeUtils.dp2px(120f)
                    // These entries are the only local extras this path sends with the request.
                    map["key_height"] = -2
                    map["key_height"] = -2
                    map["gdtad_height"] = -2
                    atNative.setLocalExtra(map)
                    atNative.makeAdRequest()
                }
            }
        }
    }

    /**
     * pre loading native expression ad
     * 预加载原生广告加入回调监听
     * @param context
     */
    fun preLoadNative(
        context: Context?,
        nativePlacementIds: ArrayList<String>,
        atAdSourceStatusListener: ATAdSourceStatusListener,
        atNativeNetworkListener: ATNativeNetworkListener
    ) {
        Log.d("init topon ==", "preLoadNative")
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        if (nativePlacementIds.isNotEmpty()) {
            for (item in nativePlacementIds) {
                // Here the network listener goes in through the constructor and the status
                // listener is set just after, both before the request so its events reach them.
                val atNative = ATNative(context, item, atNativeNetworkListener)
                atNative.setAdSourceStatusListener(atAdSourceStatusListener)
                if (atNative.nativeAd == null) {
                    val map: MutableMap<String, Any> =
                        HashMap()
                    val width =
                        SizeUtil.getScreenWidth(context)
                    val height = SizeUtils.dp2px(120f)
                    map["key_height"] = -2
                    map["key_height"] = -2
                    map["gdtad_height"] = -2
                    atNative.setLocalExtra(map)
                    atNative.makeAdRequest()
                }
            }
        }
    }

    /**
     * 上报状态（当前为空实现）
     */
    private fun reportStatus(
        reportType: Int,
        sourceType: String?,
        sourceId: String?,
        message: String?,
        positionName: String?,
        positionId: String?
    ) {
    }

    /**
     * Calls zmLoadCallBack.success() right away when the interstitial is already ready, otherwise
     * loads and reports success or error from the listener; a blacklisted device gets neither
     * callback.
     */
    fun load(bean: YBean, context: Context, zmLoadCallBack: ZMLoadCallBack) {
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        // A null luckId becomes an empty placement id; it is used directly, with no YConfig
        // lookup.
        val luckId = bean.luckId ?: ""
        val interstitial = ATInterstitial(context, luckId)
        if (!interstitial.isAdReady) {
            Log.e("dst:", "请求")
            // The listener is attached only on the load path; on the already-ready path it is
            // never set.
            interstitial.setAdListener(object : ATInterstitialExListener {
                override fun onInterstitialAdLoaded() {
                    // Readiness is checked again after the loaded event; if it is still false, two
                    // status reports (types 0 then 2) are sent before the caller gets a fixed
                    // error message.
                    if (interstitial.isAdReady) {
                        zmLoadCallBack.success()
                    }  else {
                        reportStatus(
                            0,
                            "/2YT+9AhYX4bBBPvC0q84A==",
                            luckId,
                            "",
                            bean.positionName,
                            bean.positionId)
                        reportStatus(
                            2,
                            "/2YT+9AhYX4bBBPvC0q84A==",
                            luckId,
                            "isAdReady为false",
                            bean.positionName,
                            bean.positionId)
                        zmLoadCallBack.error("isAdReady为false" )
                    }
                }

                override fun onInterstitialAdLoadFail(adError: AdError?) {
                    // The caller is told first and status is reported after, the reverse of the
                    // not-ready case above; fullErrorInfo is null when adError is null.
                    zmLoadCallBack.error(adError?.fullErrorInfo)
                    reportStatus(
                        0,
                        "/2YT+9AhYX4bBBPvC0q84A==",
                        luckId,
                        "",
                        bean.positionName,
                        bean.positionId)
                    reportStatus(
                        2,
                        "/2YT+9AhYX4bBBPvC0q84A==",
                        luckId,
                        adError?.fullErrorInfo,
                        bean.positionName,
                        bean.positionId)
                }

                // Click, show, close, video, deeplink and download events are ignored; this
                // listener only turns load results into callbacks.
                override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {

                }

                override fun onInterstitialAdShow(adInfo: ATAdInfo?) {

                }

                override fun onInterstitialAdClose(adInfo: ATAdInfo?) {

                }

                override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {

                }

                override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {

                }

                override fun onInterstitialAdVideoError(adError: AdError?) {

                }

                override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {

                }

                override fun onDownloadConfirm(
                    context: Context?,
                    adInfo: ATAdInfo?,
                    confirmInfo: ATNetworkConfirmInfo?
                ) {

                }
            })
            // load() is called after setAdListener so that the loaded or failed event reaches the
            // listener.
            interstitial.load()
        } else {
            Log.e("dst:", "展示")
            // Synchronous success: the callback runs before load returns.
            zmLoadCallBack.success()
        }
    }


    /**
     * Same flow as load but for a reward video placement; unlike preLoadReward it sets no user_id
     * or user_custom_data extras before loading.
     */
    fun loadFull(bean: YBean, context: Context, zmLoadCallBack: ZMLoadCallBack) {
        if (YSky.isBlacklist()) {
            Log.i("LuckHelper", "黑名单拦截")
            return
        }
        val luckId = bean.luckId ?: ""
        val ad = ATRewardVideoAd(context, luckId)
        if (!ad.isAdReady) {
            ad.setAdListener(object : ATRewardVideoListener {
                override fun onRewardedVideoAdLoaded() {
                    // As in load, success needs isAdReady to still be true after the loaded event;
                    // otherwise status types 0 and 2 are reported and the caller gets the fixed
                    // error.
                    if (ad.isAdReady) {
                        zmLoadCallBack.success()
                    }  else {
                        reportStatus(
                            0,
                            "/2YT+9AhYX4bBBPvC0q84A==",
                            luckId,
                            "",
                            bean.positionName,
                            bean.positionId)
                        reportStatus(
                            2,
                            "/2YT+9AhYX4bBBPvC0q84A==",
                            luckId,
                            "isAdReady为false",
                            bean.positionName,
                            bean.positionId)
                        zmLoadCallBack.error("isAdReady为false" )
                    }
                }

                override fun onRewardedVideoAdFailed(adError: AdError?) {
                    // The caller is notified before the two status reports, and receives null when
                    // adError is null.
                    zmLoadCallBack.error(adError?.fullErrorInfo)
                    reportStatus(
                        0,
                        "/2YT+9AhYX4bBBPvC0q84A==",
                        luckId,
                        "",
                        bean.positionName,
                        bean.positionId)
                    reportStatus(
                        2,
                        "/2YT+9AhYX4bBBPvC0q84A==",
                        luckId,
                        adError?.fullErrorInfo,
                        bean.positionName,
                        bean.positionId)
                }

                // Reward and playback events are not handled here, so granting a reward cannot
                // rely on this listener.
                override fun onReward(adInfo: ATAdInfo?) {

                }

                override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {

                }

                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {

                }

                override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {

                }

                override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {

                }

                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {

                }

            })
            // Loading starts only after the listener is attached.
            ad.load()
        } else {
            Log.e("dst:", "展示")
            // An already-ready reward ad reports success at once without a load or a listener.
            zmLoadCallBack.success()
        }
    }

}
