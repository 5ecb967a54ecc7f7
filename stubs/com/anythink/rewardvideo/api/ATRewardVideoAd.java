// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Any non-empty placement fills on the next main-thread turn, and each load allows one show.
 */
public class ATRewardVideoAd {
    /** Set false and the next shown ad is closed early: play start, closed, no reward. */
    public static boolean completeNext = true;
    static final Set<String> READY = new HashSet<>();
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return READY.contains(placementId);
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener l) {
        sourceListener = l;
    }

    public void setAdListener(ATRewardVideoListener l) {
        listener = l;
    }

    public void load() {
        ATStandIn.post(() -> {
            AdError error = ATStandIn.check(placementId);
            if (error == null) {
                READY.add(placementId);
                ATStandIn.fill(sourceListener, new ATAdInfo(placementId, "RewardedVideo"));
            }
            if (listener == null) return;
            if (error == null) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailed(error);
        }, 0);
    }

    /**
     * Runs the whole playback in one call with no video shown and the activity ignored, whereas
     * the SDK rewards only after the ad has really played.
     */
    public void show(Activity activity) {
        ATRewardVideoListener l = listener;
        if (l == null) return;
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        if (!READY.remove(placementId)) {
            l.onRewardedVideoAdPlayFailed(new AdError("4001", "ad not ready"), info);
            return;
        }
        boolean complete = completeNext;
        completeNext = true;
        l.onRewardedVideoAdPlayStart(info);
        if (complete) {
            l.onReward(info);
            l.onRewardedVideoAdPlayEnd(info);
        }
        l.onRewardedVideoAdClosed(info);
    }
}
