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
    private final Builder b;
    private final String luckId;
    private YBaseParams params;

    private LuckSource(Builder b) {
        this.b = b;
        luckId = b.bean.getLuckId();
    }

    public void load() {
        YResultCallBack cb = b.callBack;
        if (YSky.isBlacklist()) {
            cb.onFailed(new YAdError(luckId, "-1", "黑名单拦截"), YATAdInfoFactory.create(luckId, null));
            return;
        }
        LuckTypeId typeId = b.bean.getLuckTypeId();
        if (typeId == LuckTypeId.INSERT) {
            loadInsert(cb);
            return;
        }
        if (params == null) {
            params = typeId == LuckTypeId.SPLASH ? new YTOSplash() : typeId == LuckTypeId.REWARD ? new YTORewardVideo() : new YTONative();
            params.luckId = luckId;
            params.luckTypeId = typeId;
            params.activity = b.activity;
            params.isPreload = b.preload;
            params.yPostListener = forward(cb);
        }
        params.viewGroup = b.viewGroup;
        params.onLoad();
    }

    public void destory() {
        if (params != null) params.onRecycle();
    }

    private void loadInsert(YResultCallBack cb) {
        Activity activity = b.activity;
        cb.onRequest(luckId);
        LuckHelper.INSTANCE.load(b.bean, activity, new ZMLoadCallBack() {
            @Override
            public void success() {
                cb.onAdLoaded(luckId);
                ATInterstitial ad = new ATInterstitial(activity, luckId);
                ad.setAdListener(new ATInterstitialExListener() {
                    public void onInterstitialAdLoaded() {}

                    public void onInterstitialAdLoadFail(AdError adError) {}

                    public void onInterstitialAdClicked(ATAdInfo adInfo) { cb.onClick(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdShow(ATAdInfo adInfo) { cb.onSuccess(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdClose(ATAdInfo adInfo) { cb.onClose(YATAdInfoFactory.create(luckId, adInfo)); }

                    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {}

                    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {}

                    public void onInterstitialAdVideoError(AdError adError) {
                        cb.onFailed(YATAdInfoFactory.createFail(luckId, adError), YATAdInfoFactory.create(luckId, null));
                    }

                    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {}

                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo) {}
                });
                ad.show(activity);
            }

            @Override
            public void error(String msg) {
                cb.onFailed(new YAdError(luckId, "-1", msg), YATAdInfoFactory.create(luckId, null));
            }
        });
    }

    private static YBaseParams.YPostListener forward(YResultCallBack cb) {
        return new YBaseParams.YPostListener() {
            public void onRequest(String luckId) { cb.onRequest(luckId); }

            public void onAdLoaded(String luckId) { cb.onAdLoaded(luckId); }

            public void onSuccess(YATAdInfo info) { cb.onSuccess(info); }

            public void onClick(YATAdInfo info) { cb.onClick(info); }

            public void onClose(YATAdInfo info) { cb.onClose(info); }

            public void onRewardComplete(YATAdInfo info) { cb.onComplete(info); }

            public void onRewardNoComplete(YATAdInfo info) { cb.onRewardNoComplete(info); }

            public void onFail(YAdError error, YATAdInfo info) { cb.onFailed(error, info); }

            public void onAdSourceBiddingAttempt(YATAdInfo info) { cb.onAdSourceBiddingAttempt(info); }

            public void onAdSourceBiddingFilled(YATAdInfo info) { cb.onAdSourceBiddingFilled(info); }

            public void onAdSourceBiddingFail(YATAdInfo info, YAdError error) { cb.onAdSourceBiddingFail(info, error); }

            public void onAdSourceAttempt(YATAdInfo info) { cb.onAdSourceAttempt(info); }

            public void onAdSourceLoadFilled(YATAdInfo info) { cb.onAdSourceLoadFilled(info); }

            public void onAdSourceLoadFail(YATAdInfo info, YAdError error) { cb.onAdSourceLoadFail(info, error); }
        };
    }

    public static class Builder {
        private final Activity activity;
        private final YBean bean;
        private boolean preload;
        private YResultCallBack callBack = new YResultCallBack();
        private ViewGroup viewGroup;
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
