package com.talrevo.base;

import android.util.Base64;

import com.talrevo.base.yok.YOkCallBack;
import com.talrevo.base.yok.YTrackTagCallBack;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/** Ids, app settings and the ad blacklist shared by the ad layer and the JuMeng SDK. */
public class YSky {
    /**
     * Everything starts as "" rather than null, so getters before any set return "".
     */
    private static String smId = "", oaid = "", tdId = "", fingerprint = "";
    private static String cnl = "", version = "", userId = "", appSource = "";
    private static boolean blacklist;
    /** 1 = production (no SDK debug logs). */
    private static final int env = 1;

    public static String getSMId() { return smId; }

    public static void setSMId(String id) { smId = id; }

    public static String getOaid() { return oaid; }

    public static void setOaid(String id) { oaid = id; }

    public static String getTdId() { return tdId; }

    public static void setTdId(String id) { tdId = id; }

    public static String getFingerprint() { return fingerprint; }

    public static void setFingerprint(String value) { fingerprint = value; }

    public static String getCnl() { return cnl; }

    public static String getVersion() { return version; }

    public static String getUserId() { return userId; }

    public static String getAppSource() { return appSource; }

    /** Set by the app before its ads load: channel, version name, user id, app source. */
    public static void setApp(String channel, String versionName, String uid, String source) {
        // Overwrites all four values together. Pass each one again to change only one.
        cnl = channel;
        version = versionName;
        userId = uid;
        appSource = source;
    }

    public static boolean isBlacklist() { return blacklist; }

    public static void setBlacklist(boolean blacklisted) { blacklist = blacklisted; }

    public static boolean isLogDebug() { return env != 1; }

    public static int getEnv() { return env; }

    /** Base64 (UTF-8) of the channel-switch answer; empty when it is not Base64. */
    public static String decode(String base64) {
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch turns into "".
            return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Waits for the attribution answer (track tags), then calls finish() whatever it says. */
    public static void isAdPlan(YOkCallBack callBack) {
        // The tags are not read. Both success and error just release the waiting caller.
        JLJZApi.getInstance().getTrackTags(new YTrackTagCallBack() {
            @Override
            public void success(JSONObject data) {
                callBack.finish();
            }

            @Override
            public void error(String msg) {
                callBack.finish();
            }
        });
    }
}
