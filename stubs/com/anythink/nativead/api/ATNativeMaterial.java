// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.nativead.api;

import android.view.View;

/** A self-rendered ad: title, description, button text and a main image (no icon, no video). */
public class ATNativeMaterial {
    private final String placementId;

    ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() { return "精选推荐"; }

    public String getDescriptionText() { return "广告 · 点击了解更多"; }

    public View getAdIconView() { return null; }

    public String getIconImageUrl() { return null; }

    public String getCallToActionText() { return "查看详情"; }

    public int getMainImageWidth() { return 1280; }

    public int getMainImageHeight() { return 720; }

    public String getMainImageUrl() { return "placeholder://" + placementId + "/main.png"; }

    public View getAdMediaView(Object... args) { return null; }

    public View getShakeView(int width, int height, Runnable onShake) { return null; }
}
