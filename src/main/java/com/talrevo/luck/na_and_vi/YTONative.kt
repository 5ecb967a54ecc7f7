/*
 * Loads and shows one native ad for the placement luckId through the AnyThink ATNative SDK,
 * putting it in the inherited viewGroup and reporting each stage to yPostListener and
 * JuliangAnalytics. onLoad creates the loader once, sizes the slot with initWH, then either shows
 * an ad the loader already holds or requests a new one; when a request that is not a preload
 * fills, the network listener calls onShow. showNativeAd renders a template ad in a new
 * ATNativeAdView, or a self-rendered ad through bindSelfRenderView, and then calls prepare. The
 * shared isPreLoad flag stops a preload's callbacks from rendering or reporting failure, and
 * yatAdInfo holds the latest ad-source info used in failure reports. Non-preload load failures,
 * and exceptions in onLoad or showNativeAd, end in onRecycle, which destroys the view and the ad.
 */
package com.talrevo.luck.na_and_vi

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.talrevo.base.data.YConfig
import com.talrevo.base.ybase.JuliangAnalytics
import com.talrevo.base.ybuts.LogUtils
import com.talrevo.base.ybuts.SizeUtils
import com.talrevo.luck.R
import com.talrevo.luck.listener.YBaseParams
import com.talrevo.luck.mode.YATAdInfoFactory
import com.talrevo.luck.utils.SizeUtil
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

class YTONative : YBaseParams() {

    /**
     * Pixel width set by initWH, sent to the SDK as key_width and used as the template view's
     * width; it stays 0 until initWH has run.
     */
    private var adViewWidth = 0

    /**
     * Pixel height from initWH, or WRAP_CONTENT (-2) when the container has no positive height;
     * sent as key_height.
     */
    private var adViewHeight = 0
    /**
     * The ad now shown. showNativeAd attaches the event and dislike listeners to it, and onRecycle
     * destroys it.
     */
    private var mNativeAd: NativeAd? = null

    private val TAG = "topon_Native"
    /**
     * For template ads, a new view made in showNativeAd; for self-rendered ads, the view found in
     * the inflated layout. Both go to prepare, and onRecycle destroys it.
     */
    private var atNativeAdView: ATNativeAdView? = null

    /**
     * Created once by the first onLoad and reused by later calls; preload never uses this field.
     */
    private var atNative: ATNative? = null
    /**
     * Set to true by preload and back to false by the next onLoad that has to request. While true,
     * a fill does not render and a failure is not reported.
     */
    private var isPreLoad: Boolean = false
    /**
     * The ad the loader already held when onLoad ran. When non-null, showNativeAd uses it instead
     * of asking the loader.
     */
    private var mPreNativeAd: NativeAd? = null

    /**
     * Shared by the atNative field and by every loader that preload creates, so both kinds of
     * request end here.
     */
    private var mATNativeNetworkListener: ATNativeNetworkListener =
        object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                yPostListener?.onAdLoaded(luckId)
                Log.i(TAG, "onNativeAdLoaded")
                // Only a normal request renders at once; a preloaded ad stays with its loader.
                if (!isPreLoad) onShow()

                // The callback carries no ATAdInfo, so platform, id and ecpm are sent empty or 0,
                // and luckId goes in ad_placement_name.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("ad_platform", "")
                    jsonObject.putOpt("ad_id", "")
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", luckId)
                    jsonObject.putOpt("ad_placement_id", "")
                    jsonObject.putOpt("ad_ecpm", 0)
                    JuliangAnalytics.ad_filled_success(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError!!.fullErrorInfo)
                // A background preload that fails leaves the ad on screen and tells the caller
                // nothing.
                if (isPreLoad) return
                // The failure report pairs the SDK error with yatAdInfo, the most recent ad-source
                // info the status listener recorded.
                yPostListener.onFail(
                    YATAdInfoFactory.createFail(luckId, adError),
                    YATAdInfoFactory.create(luckId, yatAdInfo)
                )

                // Unlike the fill record, this puts luckId in ad_placement_id and adds the SDK's
                // full error text.
                try {
                    val jsonObject = JSONObject()
                    jsonObject.putOpt("ad_platform", "")
                    jsonObject.putOpt("ad_id", "")
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", "")
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", 0)
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", "")
                    jsonObject.putOpt("error_info", adError.fullErrorInfo)
                    JuliangAnalytics.ad_show_failed(jsonObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs after both reports, so the view and ad are destroyed only once the failure
                // has been sent.
                onRecycle()
            }
        }

    /**
     * Each callback stores its adInfo in yatAdInfo before forwarding it wrapped by
     * YATAdInfoFactory. Any later failure report therefore carries the last source attempt, bid or
     * fill.
     */
    var adSourceStatusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceBiddingAttempt(YATAdInfoFactory.create(luckId, adInfo))
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceBiddingFilled(YATAdInfoFactory.create(luckId, adInfo))
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceBiddingFail(
                YATAdInfoFactory.create(luckId, adInfo),
                YATAdInfoFactory.createFail(luckId, adError)
            )
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceAttempt(YATAdInfoFactory.create(luckId, adInfo))
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceLoadFilled(YATAdInfoFactory.create(luckId, adInfo))

        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {
            yatAdInfo = adInfo
            yPostListener?.onAdSourceLoadFail(
                YATAdInfoFactory.create(luckId, adInfo),
                YATAdInfoFactory.createFail(luckId, adError)
            )

        }

    }

    /**
     * Attached to each ad in showNativeAd. It turns impressions and clicks into yPostListener
     * calls plus analytics records.
     */
    private var mATNativeEventListener = object : ATNativeEventListener {

        override fun onAdImpressed(adView: ATNativeAdView?, entity: ATAdInfo?) {
            // An impression is what counts as success for the caller, not the load.
            yPostListener.onSuccess(YATAdInfoFactory.create(luckId, entity))
            // When the inherited isPreload is set, each impression starts a preload for the next
            // ad.
            if(isPreload)preload()

            // Sent only when the SDK passes an ATAdInfo; networkFirmId fills both ad_platform and
            // ad_app_name, and the ecpm comes from the same object.
            try {
                if (entity != null) {
                    val jsonObject = JSONObject()
                    val networkFirmId = entity.networkFirmId
                    jsonObject.putOpt("ad_platform", networkFirmId)
                    jsonObject.putOpt("ad_id", entity.networkPlacementId)
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", "")
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", entity.ecpm)
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", networkFirmId)
                    JuliangAnalytics.ad_show_success(jsonObject)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAdClicked(adView: ATNativeAdView?, entity: ATAdInfo?) {
            // Forwards the click first, then builds the click record with the same fields as the
            // impression record.
            yPostListener.onClick(YATAdInfoFactory.create(luckId, entity))
            Log.d(TAG, "onAClick")
            try {
                if (entity != null) {
                    val jsonObject = JSONObject()
                    val networkFirmId = entity.networkFirmId
                    jsonObject.putOpt("ad_platform", networkFirmId)
                    jsonObject.putOpt("ad_id", entity.networkPlacementId)
                    jsonObject.putOpt("ad_type", luckTypeId)
                    jsonObject.putOpt("ad_page", activity.javaClass.canonicalName)
                    jsonObject.putOpt("ad_placement_name", "")
                    jsonObject.putOpt("ad_placement_id", luckId)
                    jsonObject.putOpt("ad_ecpm", entity.ecpm)
                    jsonObject.putOpt("complete", false)
                    jsonObject.putOpt("duration", 0)
                    jsonObject.putOpt("ad_app_name", networkFirmId)
                    JuliangAnalytics.ad_click(jsonObject)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Video progress events are accepted and ignored.
        override fun onAdVideoStart(nativeAdView: ATNativeAdView?) {}
        override fun onAdVideoEnd(nativeAdView: ATNativeAdView?) {}
        override fun onAdVideoProgress(nativeAdView: ATNativeAdView?, progress: Int) {}
    }


    /**
     * Attached in showNativeAd; a close-button click takes no action in this class.
     */
    private var mATNativeDislikeListener: ATNativeDislikeListener =
        object : ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(
                nativeAdView: ATNativeAdView?,
                entity: ATAdInfo?
            ) {
            }
        }


    /**
     * Entry point for a show request. It reports onRequest, then either renders a ready ad or
     * starts a request whose fill renders later.
     */
    override fun onLoad() {
        try {
            yPostListener.onRequest(luckId)
            YConfig.getInstance().reportRecords()
            // Created on the first call only, so later calls keep the same loader and listeners.
            if (atNative == null) {
                atNative = ATNative(activity, luckId, mATNativeNetworkListener)
                atNative!!.setAdSourceStatusListener(adSourceStatusListener)
            }
            // Must run before loadNativeAd, because the request extras read the computed sizes.
            initWH()
            // Whatever ad the loader already holds; null means a network request is needed.
            mPreNativeAd = atNative?.nativeAd
            if (mPreNativeAd != null) {
                Log.i(TAG, "NativeAd is ready to show.")
                showNativeAd()
            } else {
                Log.i(TAG, "NativeAd isn't ready to show, start to request.")
                // This request is shown on arrival, whatever an earlier preload set.
                isPreLoad = false
                loadNativeAd()
            }
        } catch (e: Exception) {
            // Any exception here, including one from initWH, destroys the view and ad and then
            // reports onFail with a null error and the last source info.
            onRecycle()
            yPostListener.onFail(
                YATAdInfoFactory.createFail(luckId, null),
                YATAdInfoFactory.create(luckId, yatAdInfo)
            )
        }
    }

    /**
     * Called by the network listener after a non-preload fill.
     */
    override fun onShow() {
        showNativeAd()
    }

    /**
     * Does nothing when atNative is null. The extras are set before makeAdRequest so this request
     * carries the sizes.
     */
    private fun loadNativeAd() {
        atNative?.let {
            val localMap: MutableMap<String, Any> = HashMap()
            localMap["key_width"] = adViewWidth
            localMap["key_height"] = adViewHeight
            localMap["tt_image_height"] = 0
            //广点通用来控制模板的真实宽高，不会影响到广告位上广告的展示宽高
            localMap["gdtad_height"] = -2
            it.setLocalExtra(localMap)
            it.makeAdRequest()
        }
    }

    /**
     * Renders mNativeAd into viewGroup. Any exception, from rendering or from binding, recycles
     * and reports onFail.
     */
    private fun showNativeAd() {
        try {
            if (atNative == null) return
            // Prefers the ad found in onLoad. Otherwise it takes the loader's ad, and the `!!`
            // throws when there is none, which the catch turns into onFail.
            mNativeAd = mPreNativeAd ?: atNative!!.nativeAd!!
            mNativeAd?.setNativeEventListener(mATNativeEventListener)
            mNativeAd?.setDislikeCallbackListener(mATNativeDislikeListener)
            var nativePrepareInfo: ATNativePrepareInfo? = null
            // Template ads render into a new, empty ATNativeAdView added to the cleared container
            // at the computed size.
            if (mNativeAd!!.isNativeExpress) {
                LogUtils.e("模版渲染")
                atNativeAdView = ATNativeAdView(activity)
                atNativeAdView?.let {
                    it.removeAllViews()
                    // The container holds only the newest ad view.
                    viewGroup?.removeAllViews()
                    if (it.parent == null) {
                        viewGroup?.addView(
                            it,
                            FrameLayout.LayoutParams(adViewWidth, adViewHeight)
                        )
                    }
                }
                // A template is rendered with no self-render view.
                mNativeAd?.renderAdContainer(atNativeAdView, null)
            } else {
                LogUtils.e("自渲染")
                nativePrepareInfo = ATNativePrepareInfo()
                bindSelfRenderView(mNativeAd!!.adMaterial, nativePrepareInfo);
            }
            // Runs after rendering in both branches. A template passes a null prepare info; a
            // self-rendered ad passes the info filled in bindSelfRenderView.
            mNativeAd?.prepare(atNativeAdView, nativePrepareInfo);
        } catch (e: Exception) {
            onRecycle()
            yPostListener.onFail(
                YATAdInfoFactory.createFail(luckId, null),
                YATAdInfoFactory.create(luckId, yatAdInfo)
            )
        }
    }

    /**
     * Inflates the self-render layout, fills it from the ad material and records each filled view
     * in nativePrepareInfo and the click list. It then renders and puts the layout in viewGroup.
     * Exceptions are logged and rethrown to showNativeAd.
     */
    private fun bindSelfRenderView(
        adMaterial: ATNativeMaterial?,
        nativePrepareInfo: ATNativePrepareInfo
    ) {
        try {
            val inflate: View

            // status 1 picks the second layout; 0 and every other value use the first.
            inflate = when (status) {
                0 -> LayoutInflater.from(activity)
                    .inflate(R.layout.y_top_style_native, null, false);
                1 -> LayoutInflater.from(activity)
                    .inflate(R.layout.y_top_style_native2, null, false);
                else -> LayoutInflater.from(activity)
                    .inflate(R.layout.y_top_style_native, null, false);
            }

            // Replaces atNativeAdView with the layout's own view, which the render call below and
            // the later prepare both use.
            atNativeAdView = inflate.findViewById(R.id.atNativeAdView)
            val selfRenderView: RelativeLayout? = inflate.findViewById(R.id.mSelfRenderView);
            val mTitleView = inflate.findViewById<TextView>(R.id.custom_g_title)
            val mDislikeView = inflate.findViewById<ImageView>(R.id.custom_g_dislike)

            val mVideoView = inflate.findViewById<FrameLayout>(R.id.custom_t_fl_video)
            val mIconView = inflate.findViewById<FrameLayout>(R.id.custom_t_logo)
            val mDescView = inflate.findViewById<TextView>(R.id.custom_t_desc)
            val mCtaView = inflate.findViewById<TextView>(R.id.custom_t_btn)
            val shakeViewContainer: FrameLayout? =
                inflate.findViewById(R.id.native_ad_shake_view_container)

            // Collects every element that is shown, so each one is registered as clickable; hidden
            // elements are left out.
            val clickViews: MutableList<View> = ArrayList()
            val title: String = adMaterial?.title ?: ""
            // Title, description and CTA follow one pattern: shown and registered when the text is
            // non-empty, otherwise GONE.
            if (!TextUtils.isEmpty(title)) {
                mTitleView.text = title
                nativePrepareInfo.setTitleView(mTitleView)
                clickViews.add(mTitleView)
                mTitleView.visibility = View.VISIBLE
            } else {
                mTitleView.visibility = View.GONE
            }

            val desc: String = adMaterial?.descriptionText
                ?: ""
            if (!TextUtils.isEmpty(desc)) {
                mDescView.text = desc
                nativePrepareInfo.setDescView(mDescView)
                clickViews.add(mDescView)
                mDescView.visibility = View.VISIBLE
            } else {
                mDescView.visibility = View.GONE
            }

            // Icon priority is the SDK's own icon view, then an image loaded from iconUrl, else
            // the frame is hidden.
            val iconView = adMaterial?.adIconView
            val iconUrl = adMaterial?.iconImageUrl
            mIconView.removeAllViews()
            // Created before the check but only added in the URL case.
            val iconImageView = ATNativeImageView(activity)
            if (iconView != null) {
                mIconView.addView(iconView)
                nativePrepareInfo.iconView = iconView
                clickViews.add(iconView)
                mIconView.visibility = View.VISIBLE
            } else {
                if (!TextUtils.isEmpty(iconUrl)) {
                    mIconView.addView(iconImageView)
                    iconImageView.setImage(iconUrl)
                    nativePrepareInfo.iconView = iconImageView
                    clickViews.add(iconImageView)
                    mIconView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE, unlike the text fields, keeps the icon's space in the layout.
                    mIconView.visibility = View.INVISIBLE
                }
            }

            val ctaText = adMaterial?.callToActionText
                ?: ""
            if (!TextUtils.isEmpty(ctaText)) {
                mCtaView.text = ctaText
                nativePrepareInfo.setCtaView(mCtaView)
                clickViews.add(mCtaView)
                mCtaView.visibility = View.VISIBLE
            } else {
                mCtaView.visibility = View.GONE
            }

            val mediaView = adMaterial?.getAdMediaView(mVideoView)
            val mainImageHeight = adMaterial?.mainImageHeight
            val mainImageWidth = adMaterial?.mainImageWidth

            // Landscape images keep their aspect ratio, everything else falls back to 1024:600
            val contextWidth = (activity.resources.displayMetrics.widthPixels
                    - SizeUtils.dp2px(10f))
            val layoutParams: FrameLayout.LayoutParams
            var realWidth = contextWidth
            var realHeight = 600
            val mainWidth = if (mainImageWidth != null) mainImageWidth else 0
            val mainHeight = if (mainImageHeight != null) mainImageHeight else 0
            // Example: with a display width of 1080 px and 10 dp = 30 px, contextWidth is 1050. A
            // 1280x720 image gives 720*1050/1280 = 590 (integer division), so 1050x590. A
            // portrait, square or unknown size gives MATCH_PARENT by 1050*600/1024 = 615.
            if (mainWidth > 0 && mainHeight > 0 && mainWidth > mainHeight) {
                realHeight = mainHeight * realWidth / mainWidth
                layoutParams = FrameLayout.LayoutParams(realWidth, realHeight)
            } else {
                realWidth = ViewGroup.LayoutParams.MATCH_PARENT
                realHeight = contextWidth * realHeight / 1024
                layoutParams = FrameLayout.LayoutParams(realWidth, realHeight)
            }
            // Clears any media from an earlier bind before adding the new one.
            mVideoView.removeAllViews()
            if (mediaView != null) {
                // Android's addView throws if the view already has a parent, so the media view is
                // detached first.
                if (mediaView.parent != null) {
                    (mediaView.parent as ViewGroup).removeView(mediaView)
                }
                layoutParams.gravity = Gravity.CENTER
                mediaView.layoutParams = layoutParams
                mVideoView.addView(mediaView, layoutParams)
                clickViews.add(mediaView)
                mVideoView.visibility = View.VISIBLE
            } else {
                // With no media view, a null adMaterial throws here. The exception is logged at
                // the bottom of this method and passed on, so showNativeAd sends onFail.
                val imageUrl = adMaterial!!.mainImageUrl
                if (!TextUtils.isEmpty(imageUrl)) {
                    val imageView = ATNativeImageView(activity)
                    imageView.setImage(imageUrl)
                    imageView.layoutParams = layoutParams
                    mVideoView.addView(imageView, layoutParams)
                    nativePrepareInfo.setMainImageView(imageView)
                    clickViews.add(imageView)
                    mVideoView.visibility = View.VISIBLE
                } else {
                    mVideoView.removeAllViews()
                    mVideoView.visibility = View.GONE
                }
            }


            // The shake view gets a fixed 100x100 dp box, centred, and is added only when both it
            // and its container exist.
            val width = SizeUtils.dp2px(100f)
            val height = SizeUtils.dp2px(100f)
            val shakeView = adMaterial!!.getShakeView(width, height) {

            }
            if (shakeView != null && null != shakeViewContainer) {
                shakeViewContainer.visibility = View.VISIBLE
                shakeViewContainer.removeAllViews()
                val adLayoutParams = FrameLayout.LayoutParams(width, height)
                adLayoutParams.gravity = Gravity.CENTER
                shakeViewContainer.addView(shakeView, adLayoutParams)
            }

            // Places the AdChoice mark 40x10 dp at the bottom-right.
            val choiceViewLayoutParams = FrameLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(10f))
            choiceViewLayoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
            nativePrepareInfo.choiceViewLayoutParams = choiceViewLayoutParams //设置AdChocie位置
            // The layout's dislike image is handed to the SDK as the close view.
            nativePrepareInfo.closeView = mDislikeView

            nativePrepareInfo.clickViewList = clickViews

            // For the extended prepare info, only the CTA is registered as a creative click view.
            if (nativePrepareInfo is ATNativePrepareExInfo) {
                val creativeClickViewList: MutableList<View> = ArrayList()
                creativeClickViewList.add(mCtaView)
                nativePrepareInfo.creativeClickViewList = creativeClickViewList
            }
            // Renders into the layout's ad view first, then swaps the container's contents for the
            // inflated layout.
            mNativeAd?.renderAdContainer(atNativeAdView, selfRenderView)
            viewGroup?.removeAllViews()
            viewGroup?.addView(inflate)
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            // showNativeAd recycles and reports onFail.
            throw e
        }

    }

    /**
     * Starts a background request. The sizes sent are whatever initWH last set, or 0 and 0 if
     * onLoad has not yet run.
     */
    fun preload() {
        isPreLoad = true
        // Builds its own ATNative in a local, not the atNative field. The ad it fills is
        // therefore kept by this loader object, and isPreLoad stays true until the next request so
        // its load callback does not render.
        val atNative = ATNative(activity, luckId, mATNativeNetworkListener)
        atNative.setAdSourceStatusListener(adSourceStatusListener)
        val localMap: MutableMap<String, Any> = HashMap()
        localMap["key_width"] = adViewWidth
        localMap["key_height"] = adViewHeight
        localMap["tt_image_height"] = 0
        //广点通用来控制模板的真实宽高，不会影响到广告位上广告的展示宽高
        localMap["gdtad_height"] = -2
        atNative?.let {
            it.setLocalExtra(localMap)
            it.makeAdRequest()
        }
    }


    /**
     * Computes the slot size from the container's layout params. A width of MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) is not positive, so the screen width is used instead. Example, on a 1080
     * px screen at density 3 with a non-positive container width: type 0 gives 1080 - 360 = 720;
     * any other type gives 1080*0.8 = 864.
     */
    private fun initWH() {
        LogUtils.e("宽高等于：" + viewGroup.layoutParams.width)
        LogUtils.e("宽高等于：" + viewGroup.layoutParams.height)
        adViewWidth = if (type == 0) {
            if (viewGroup.layoutParams.width > 0) viewGroup.layoutParams.width else SizeUtil.getScreenWidth(
                activity
            ) - SizeUtils.dp2px(120f)
        } else {
            ((if (viewGroup.layoutParams.width > 0) viewGroup.layoutParams.width else SizeUtil.getScreenWidth(
                activity
            )) * 0.8).toInt()
        }

        // Only a positive container height is used; otherwise the SDK is asked for WRAP_CONTENT.
        if (viewGroup.layoutParams.height > 0) {
            adViewHeight = viewGroup.layoutParams.height
        } else {
            adViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Called after a non-preload load failure and from the catch blocks in onLoad and
     * showNativeAd.
     */
    override fun onRecycle() {
        // The native ad view and its ad are destroyed first, then the base class releases its own
        // state.
        atNativeAdView?.destory()
        mNativeAd?.destory()
        super.onRecycle()
    }

}
