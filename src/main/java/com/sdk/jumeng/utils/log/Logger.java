/*
 * A static hub that passes each debug or error message to every registered adapter whose level
 * allows it. The adapter list is shared by all callers and lasts for the life of the process.
 */
package com.sdk.jumeng.utils.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK log: each message goes to every added adapter that takes its level.
 */
public class Logger {
    /**
     * Empty until addAdapter is called, so earlier messages are dropped; an adapter added twice
     * gets each message twice.
     */
    private static final List<AndroidLogAdapter> adapters = new ArrayList<>();

    public static void addAdapter(AndroidLogAdapter adapter) {
        adapters.add(adapter);
    }

    public static void d(String msg) {
        // A null tag makes the format strategy use its base tag alone.
        log(Log.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        for (AndroidLogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority)) {
                adapter.log(priority, tag, msg);
            }
        }
    }
}
