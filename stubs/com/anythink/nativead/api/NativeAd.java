// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStandIn;

public class NativeAd {
    private final ATAdInfo info;
    private final ATNativeMaterial material;
    private ATNativeEventListener listener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        info = new ATAdInfo(placementId, "Native");
        material = new ATNativeMaterial(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener l) {
        listener = l;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener l) {
        dislikeListener = l;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (adView != null && selfRenderView != null && selfRenderView.getParent() == null) adView.addView(selfRenderView);
    }

    /** Releases the ad: its listeners get no more callbacks. */
    public void destory() {
        listener = null;
        dislikeListener = null;
    }

    /** Binds the clicks and the close view; the impression follows once the view is laid out. */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View v : prepareInfo.getClickViewList()) {
                v.setOnClickListener(c -> { if (listener != null) listener.onAdClicked(adView, info); });
            }
            if (prepareInfo.getCloseView() != null) {
                prepareInfo.getCloseView().setOnClickListener(c -> { if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info); });
            }
        }
        ATStandIn.post(() -> { if (listener != null) listener.onAdImpressed(adView, info); }, 0);
    }
}
