package com.talrevo.luck.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

/** One ad of one placement; LuckSource fills the fields, then calls onLoad(). */
public abstract class YBaseParams {
    /**
     * Public fields, all set by the caller before onLoad().
     */
    public String luckId;
    public LuckTypeId luckTypeId;
    public Activity activity;
    public ViewGroup viewGroup;
    /** The last ad source tried. */
    public ATAdInfo yatAdInfo;
    /** Load the next ad as soon as this one shows. */
    public boolean isPreload;
    /** Native layout: 0 = y_top_style_native, 1 = y_top_style_native2. */
    public int status;
    /** Native width: 0 = container or screen minus margins, else 80% of it. */
    public int type;
    public YPostListener yPostListener;

    public abstract void onLoad();

    public abstract void onShow();

    /**
     * Overrides should call super so the last source info is dropped.
     */
    public void onRecycle() {
        yatAdInfo = null;
    }

    /**
     * Each loaded or shown ad reports through these calls. Source attempts, fills and failures
     * come before the overall result.
     */
    public interface YPostListener {
        void onRequest(String luckId);

        void onAdLoaded(String luckId);

        void onSuccess(YATAdInfo info);

        void onClick(YATAdInfo info);

        void onClose(YATAdInfo info);

        void onRewardComplete(YATAdInfo info);

        void onRewardNoComplete(YATAdInfo info);

        void onFail(YAdError error, YATAdInfo info);

        void onAdSourceBiddingAttempt(YATAdInfo info);

        void onAdSourceBiddingFilled(YATAdInfo info);

        void onAdSourceBiddingFail(YATAdInfo info, YAdError error);

        void onAdSourceAttempt(YATAdInfo info);

        void onAdSourceLoadFilled(YATAdInfo info);

        void onAdSourceLoadFail(YATAdInfo info, YAdError error);
    }
}
