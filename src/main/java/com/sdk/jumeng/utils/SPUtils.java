/*
 * Wraps one private SharedPreferences file for the SDK, opened through JuMengSDKAPP's context on
 * every call, so that context must be set before any read or write.
 */
package com.sdk.jumeng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.jumeng.JuMengSDKAPP;

/**
 * Key-value store of the SDK; the type of the default (or of the value) picks the stored type.
 */
public class SPUtils {
    private static SharedPreferences sp() {
        return JuMengSDKAPP.getContext().getSharedPreferences("jm_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Integer, Long, Boolean and Float keep their type; anything else, Double and null included,
     * is stored as its String.valueOf text, e.g. null becomes "null".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Read with the same type as was written: asking for an int stored as a string makes
     * SharedPreferences throw ClassCastException. A null default reads a string whose default is
     * null.
     */
    public static Object get(String key, Object def) {
        SharedPreferences sp = sp();
        if (def instanceof Integer) {
            return sp.getInt(key, (Integer) def);
        } else if (def instanceof Long) {
            return sp.getLong(key, (Long) def);
        } else if (def instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            return sp.getFloat(key, (Float) def);
        }
        return sp.getString(key, def == null ? null : String.valueOf(def));
    }
}
