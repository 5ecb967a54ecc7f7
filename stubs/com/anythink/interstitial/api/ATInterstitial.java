// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Any non-empty placement fills on the next main-thread turn, and each load allows one show.
 */
public class ATInterstitial {
    /** Placements with a loaded ad, shared by all instances as in the SDK's cache. */
    static final Set<String> READY = new HashSet<>();
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdReady() {
        return READY.contains(placementId);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener l) {
        sourceListener = l;
    }

    public void setAdListener(ATInterstitialExListener l) {
        listener = l;
    }

    public void load() {
        ATStandIn.post(() -> {
            AdError error = ATStandIn.check(placementId);
            if (error == null) {
                READY.add(placementId);
                ATStandIn.fill(sourceListener, new ATAdInfo(placementId, "Interstitial"));
            }
            if (listener == null) return;
            if (error == null) listener.onInterstitialAdLoaded();
            else listener.onInterstitialAdLoadFail(error);
        }, 0);
    }

    /**
     * Fires show, video start, video end and close at once and ignores the activity, whereas the
     * SDK reports close only after the user dismisses the ad.
     */
    public void show(Activity activity) {
        ATInterstitialExListener l = listener;
        if (!READY.remove(placementId) || l == null) return;
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        l.onInterstitialAdShow(info);
        l.onInterstitialAdVideoStart(info);
        l.onInterstitialAdVideoEnd(info);
        l.onInterstitialAdClose(info);
    }
}
