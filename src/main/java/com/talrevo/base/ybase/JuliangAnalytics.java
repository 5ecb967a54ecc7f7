package com.talrevo.base.ybase;

import android.util.Log;

import org.json.JSONObject;

/** Ad events for the attribution service (logged). */
public class JuliangAnalytics {
    private static void track(String name, JSONObject params) {
        Log.d("JuliangAnalytics", name + " " + params);
    }

    public static void ad_filled_success(JSONObject p) { track("ad_filled_success", p); }

    public static void ad_show_failed(JSONObject p) { track("ad_show_failed", p); }

    public static void ad_show_success(JSONObject p) { track("ad_show_success", p); }

    public static void ad_click(JSONObject p) { track("ad_click", p); }

    public static void ad_play_end(JSONObject p) { track("ad_play_end", p); }
}
