// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATStandIn;
import com.anythink.core.api.AdError;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ATSplashAd {
    /** A shown splash dismisses itself after this long, like the SDK's skip countdown. */
    public static long showMs = 1000;
    static final Set<String> READY = new HashSet<>();
    private final String placementId;
    private ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The timeoutMs and defaultConfig arguments are ignored, so a load never times out:
     * onAdLoadTimeout is never called and onAdLoaded always gets false. The TopOn SDK reports a
     * load that runs past the timeout.
     */
    public ATSplashAd(Activity activity, String placementId, ATSplashAdListener listener, int timeoutMs, String defaultConfig) {
        this(activity, placementId, listener);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public boolean isAdReady() {
        return READY.contains(placementId);
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener l) {
        sourceListener = l;
    }

    public void loadAd() {
        ATStandIn.post(() -> {
            AdError error = ATStandIn.check(placementId);
            if (error == null) {
                READY.add(placementId);
                ATStandIn.fill(sourceListener, new ATAdInfo(placementId, "Splash"));
            }
            if (listener == null) return;
            if (error == null) listener.onAdLoaded(false);
            else listener.onNoAdError(error);
        }, 0);
    }

    public void show(Activity activity, ViewGroup container) {
        if (listener == null || container == null || !READY.remove(placementId)) return;
        ATAdInfo info = new ATAdInfo(placementId, "Splash");
        TextView ad = new TextView(activity);
        ad.setText("开屏广告");
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(255, 214, 102));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow(info);
        ATStandIn.post(() -> {
            container.removeView(ad);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, showMs);
    }

    public void onDestory() {
        listener = null;
    }
}
