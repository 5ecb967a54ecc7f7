/*
 * Named ad events, each passed with its parameters to track, which only writes a debug log line; a
 * null params object prints as "null".
 */
package com.talrevo.base.ybase;

import android.util.Log;

import org.json.JSONObject;

/** Ad events for the attribution service (logged). */
public class JuliangAnalytics {
    private static void track(String name, JSONObject params) {
        Log.d("JuliangAnalytics", name + " " + params);
    }

    public static void ad_filled_success(JSONObject params) { track("ad_filled_success", params); }

    public static void ad_show_failed(JSONObject params) { track("ad_show_failed", params); }

    public static void ad_show_success(JSONObject params) { track("ad_show_success", params); }

    public static void ad_click(JSONObject params) { track("ad_click", params); }

    public static void ad_play_end(JSONObject params) { track("ad_play_end", params); }
}
