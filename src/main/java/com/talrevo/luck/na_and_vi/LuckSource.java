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

                    public void onInterstitialAdLoadFail(AdError e) {}

                    public void onInterstitialAdClicked(ATAdInfo i) { cb.onClick(YATAdInfoFactory.create(luckId, i)); }

                    public void onInterstitialAdShow(ATAdInfo i) { cb.onSuccess(YATAdInfoFactory.create(luckId, i)); }

                    public void onInterstitialAdClose(ATAdInfo i) { cb.onClose(YATAdInfoFactory.create(luckId, i)); }

                    public void onInterstitialAdVideoStart(ATAdInfo i) {}

                    public void onInterstitialAdVideoEnd(ATAdInfo i) {}

                    public void onInterstitialAdVideoError(AdError e) {
                        cb.onFailed(YATAdInfoFactory.createFail(luckId, e), YATAdInfoFactory.create(luckId, null));
                    }

                    public void onDeeplinkCallback(ATAdInfo i, boolean ok) {}

                    public void onDownloadConfirm(Context c, ATAdInfo i, ATNetworkConfirmInfo n) {}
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
            public void onRequest(String id) { cb.onRequest(id); }

            public void onAdLoaded(String id) { cb.onAdLoaded(id); }

            public void onSuccess(YATAdInfo i) { cb.onSuccess(i); }

            public void onClick(YATAdInfo i) { cb.onClick(i); }

            public void onClose(YATAdInfo i) { cb.onClose(i); }

            public void onRewardComplete(YATAdInfo i) { cb.onComplete(i); }

            public void onRewardNoComplete(YATAdInfo i) { cb.onRewardNoComplete(i); }

            public void onFail(YAdError e, YATAdInfo i) { cb.onFailed(e, i); }

            public void onAdSourceBiddingAttempt(YATAdInfo i) { cb.onAdSourceBiddingAttempt(i); }

            public void onAdSourceBiddingFilled(YATAdInfo i) { cb.onAdSourceBiddingFilled(i); }

            public void onAdSourceBiddingFail(YATAdInfo i, YAdError e) { cb.onAdSourceBiddingFail(i, e); }

            public void onAdSourceAttempt(YATAdInfo i) { cb.onAdSourceAttempt(i); }

            public void onAdSourceLoadFilled(YATAdInfo i) { cb.onAdSourceLoadFilled(i); }

            public void onAdSourceLoadFail(YATAdInfo i, YAdError e) { cb.onAdSourceLoadFail(i, e); }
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
