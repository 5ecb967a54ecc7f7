// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    /** One loaded ad per placement, shared by all loaders; getNativeAd() takes it out. */
    static final Map<String, NativeAd> CACHE = new HashMap<>();
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public NativeAd getNativeAd() {
        return CACHE.remove(placementId);
    }

    /**
     * Ignored here, unlike the SDK, which applies these extras to the next request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener l) {
        sourceListener = l;
    }

    public void makeAdRequest() {
        ATStandIn.post(() -> {
            AdError error = ATStandIn.check(placementId);
            if (error == null) {
                CACHE.put(placementId, new NativeAd(placementId));
                ATStandIn.fill(sourceListener, new ATAdInfo(placementId, "Native"));
            }
            if (listener == null) return;
            if (error == null) listener.onNativeAdLoaded();
            else listener.onNativeAdLoadFail(error);
        }, 0);
    }
}
