// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** Shared by the stand-in ad classes: answers arrive later on the main thread. */
public class ATStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    /** Null when the placement can load, else the SDK's error for an empty placement id. */
    public static AdError check(String placementId) {
        return placementId == null || placementId.isEmpty() ? new AdError("3001", "placement id is empty") : null;
    }

    /** One ad source is tried and fills. */
    public static void fill(ATAdSourceStatusListener l, ATAdInfo info) {
        if (l == null) return;
        l.onAdSourceAttempt(info);
        l.onAdSourceLoadFilled(info);
    }
}
