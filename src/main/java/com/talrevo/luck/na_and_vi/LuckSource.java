/*
 * Built at most once per Builder, a LuckSource routes each load by the bean's type, after a
 * blacklist check that blocks every type. Interstitials are loaded through LuckHelper and then
 * shown from a new SDK object, with events sent straight to the YResultCallBack. Every other type
 * goes to a YBaseParams subclass created on the first load, whose YPostListener forwards to the
 * same callback. That params object then lives as long as the LuckSource: later loads only refresh
 * its view group, and destory calls onRecycle without dropping it.
 */
package com.talrevo.luck.na_and_vi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.talrevo.base.YSky;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.talrevo.base.mode.YBean;
import com.talrevo.luck.listener.YBaseParams;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.listener.ZMLoadCallBack;
import com.talrevo.luck.mode.YATAdInfoFactory;
import com.talrevo.luck.utils.LuckHelper;

/**
 * Loads and shows one ad position: splash, reward video and native through their YBaseParams,
 * interstitials through LuckHelper.load and then a show. Events go to the YResultCallBack.
 */
public class LuckSource {
    /**
     * Kept, not copied, so Builder setters called after builder() reach later loads: viewGroup is
     * read on every load and the callback on each interstitial load, while preload and the
     * forwarded callback are fixed once params exists.
     */
    private final Builder builder;
    /**
     * Stamped on every event and error this class builds itself.
     */
    private final String luckId;
    /**
     * Null until the first non-interstitial load.
     */
    private YBaseParams params;

    private LuckSource(Builder builder) {
        this.builder = builder;
        luckId = builder.bean.getLuckId();
    }

    public void load() {
        YResultCallBack callBack = builder.callBack;
        // Checked on every call, before the type is looked at; the caller gets onFailed with code
        // -1 and no onRequest.
        if (YSky.isBlacklist()) {
            callBack.onFailed(new YAdError(luckId, "-1", "黑名单拦截"), YATAdInfoFactory.create(luckId, null));
            return;
        }
        LuckTypeId typeId = builder.bean.getLuckTypeId();
        if (typeId == LuckTypeId.INSERT) {
            loadInsert(callBack);
            return;
        }
        // First load only; the ternary picks YTOSplash for SPLASH, YTORewardVideo for REWARD and
        // YTONative for any other type.
        if (params == null) {
            params = typeId == LuckTypeId.SPLASH ? new YTOSplash() : typeId == LuckTypeId.REWARD ? new YTORewardVideo() : new YTONative();
            params.luckId = luckId;
            params.luckTypeId = typeId;
            params.activity = builder.activity;
            params.isPreload = builder.preload;
            params.yPostListener = forward(callBack);
        }
        // Refreshed on every load, so a container set after the first load takes effect.
        params.viewGroup = builder.viewGroup;
        params.onLoad();
    }

    /**
     * Before any non-interstitial load this does nothing; interstitial objects are locals of
     * loadInsert and are not held here.
     */
    public void destory() {
        if (params != null) params.onRecycle();
    }

    /**
     * Event order: onRequest at once, onAdLoaded when LuckHelper succeeds, then the new ad's show,
     * click and close become onSuccess, onClick and onClose.
     */
    private void loadInsert(YResultCallBack callBack) {
        Activity activity = builder.activity;
        callBack.onRequest(luckId);
        LuckHelper.INSTANCE.load(builder.bean, activity, new ZMLoadCallBack() {
            @Override
            public void success() {
                callBack.onAdLoaded(luckId);
                // Built only after LuckHelper succeeds and shown at once with no load call of its
                // own; its load callbacks are empty.
                ATInterstitial ad = new ATInterstitial(activity, luckId);
                ad.setAdListener(new ATInterstitialExListener() {
                    public void onInterstitialAdLoaded() {}

                    public void onInterstitialAdLoadFail(AdError adError) {}

                    public void onInterstitialAdClicked(ATAdInfo adInfo) { callBack.onClick(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdShow(ATAdInfo adInfo) { callBack.onSuccess(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdClose(ATAdInfo adInfo) { callBack.onClose(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {}

                    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {}

                    public void onInterstitialAdVideoError(AdError adError) {
                        // Video errors come without ad info, so info carries only the placement
                        // id.
                        callBack.onFailed(YATAdInfoFactory.createFail(luckId, adError), YATAdInfoFactory.create(luckId, null));
                    }

                    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}

                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {}
                });
                ad.show(activity);
            }

            @Override
            public void error(String msg) {
                // LuckHelper's message becomes the description under code -1.
                callBack.onFailed(new YAdError(luckId, "-1", msg), YATAdInfoFactory.create(luckId, null));
            }
        });
    }

    /**
     * Renames two events on the way: onRewardComplete becomes onComplete and onFail becomes
     * onFailed; the rest pass through unchanged.
     */
    private static YBaseParams.YPostListener forward(YResultCallBack callBack) {
        return new YBaseParams.YPostListener() {
            public void onRequest(String luckId) { callBack.onRequest(luckId); }

            public void onAdLoaded(String luckId) { callBack.onAdLoaded(luckId); }

            public void onSuccess(YATAdInfo info) { callBack.onSuccess(info); }

            public void onClick(YATAdInfo info) { callBack.onClick(info); }

            public void onClose(YATAdInfo info) { callBack.onClose(info); }

            public void onRewardComplete(YATAdInfo info) { callBack.onComplete(info); }

            public void onRewardNoComplete(YATAdInfo info) { callBack.onRewardNoComplete(info); }

            public void onFail(YAdError error, YATAdInfo info) { callBack.onFailed(error, info); }

            public void onAdSourceBiddingAttempt(YATAdInfo info) { callBack.onAdSourceBiddingAttempt(info); }

            public void onAdSourceBiddingFilled(YATAdInfo info) { callBack.onAdSourceBiddingFilled(info); }

            public void onAdSourceBiddingFail(YATAdInfo info, YAdError error) { callBack.onAdSourceBiddingFail(info, error); }

            public void onAdSourceAttempt(YATAdInfo info) { callBack.onAdSourceAttempt(info); }

            public void onAdSourceLoadFilled(YATAdInfo info) { callBack.onAdSourceLoadFilled(info); }

            public void onAdSourceLoadFail(YATAdInfo info, YAdError error) { callBack.onAdSourceLoadFail(info, error); }
        };
    }

    public static class Builder {
        private final Activity activity;
        private final YBean bean;
        private boolean preload;
        /**
         * A no-op default, so load can call events without null checks when no callback is set.
         */
        private YResultCallBack callBack = new YResultCallBack();
        private ViewGroup viewGroup;
        /**
         * Cached so that every builder() call returns the same LuckSource and thus the same
         * params.
         */
        private LuckSource source;

        public Builder(Activity activity, YBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        public Builder setPreload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setYResultCallBack(YResultCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        /** The one LuckSource of these settings. */
        public LuckSource builder() {
            if (source == null) source = new LuckSource(this);
            return source;
        }
    }
}
