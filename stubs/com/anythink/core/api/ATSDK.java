// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    public static String appId, channel;
    public static Map<String, Object> customMap;

    public static void init(Context context, String id, String key) {
        appId = id;
    }

    public static void integrationChecking(Context context) {
        Log.i("ATSDK", "integration ok: " + appId);
    }

    /**
     * Ignored here; the SDK toggles its debug logs.
     */
    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap = map;
    }
}
