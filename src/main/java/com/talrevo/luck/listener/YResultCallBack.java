/*
 * Ad events for one placement, each an empty default; LuckSource feeds them from the SDK and the
 * params wrappers, and its Builder falls back to a bare instance that drops every event.
 */
package com.talrevo.luck.listener;

import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

/** What the caller hears of one ad; override the events needed. */
public class YResultCallBack {
    public void onRequest(String luckId) {}

    public void onAdLoaded(String luckId) {}

    /**
     * LuckSource sends this when an interstitial shows, after onAdLoaded.
     */
    public void onSuccess(YATAdInfo info) {}

    public void onClick(YATAdInfo info) {}

    public void onClose(YATAdInfo info) {}

    public void onComplete(YATAdInfo info) {}

    public void onRewardNoComplete(YATAdInfo info) {}

    public void onFailed(YAdError error, YATAdInfo info) {}

    public void onAdSourceBiddingAttempt(YATAdInfo info) {}

    public void onAdSourceBiddingFilled(YATAdInfo info) {}

    public void onAdSourceBiddingFail(YATAdInfo info, YAdError error) {}

    public void onAdSourceAttempt(YATAdInfo info) {}

    public void onAdSourceLoadFilled(YATAdInfo info) {}

    public void onAdSourceLoadFail(YATAdInfo info, YAdError error) {}
}
