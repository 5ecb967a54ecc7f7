/*
 * Formats one log entry and writes it with android.util.Log. The Builder collects the frame count
 * and the thread flag and hands both to the strategy once, at build time. Each log call then
 * assembles a thread line, caller frames and the message into one text.
 */
package com.sdk.jumeng.utils.log;

import android.util.Log;

/**
 * Writes to android.util.Log under "JuMeng" (or "JuMeng-tag"), optionally after the thread
 * name and the calling frames.
 */
public class PrettyFormatStrategy {
    private final int methodCount;
    private final boolean showThreadInfo;

    private PrettyFormatStrategy(Builder builder) {
        methodCount = builder.methodCount;
        showThreadInfo = builder.showThreadInfo;
    }

    public void log(int priority, String tag, String message) {
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        // Frames run from innermost outward. The log package, Thread.getStackTrace and dalvik
        // frames are skipped, so for Logger.d called from Foo.bar the first frame shown is
        // Foo.bar, then its caller.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        int shown = 0;
        for (StackTraceElement el : trace) {
            // A methodCount of 0 or less shows no frames.
            if (shown >= methodCount) {
                break;
            }
            String cls = el.getClassName();
            if (cls.startsWith("com.sdk.jumeng.utils.log.") || cls.startsWith("java.lang.Thread") || cls.startsWith("dalvik.")) {
                continue;
            }
            sb.append(el.getClassName()).append('.').append(el.getMethodName())
                    .append(" (").append(el.getFileName()).append(':').append(el.getLineNumber()).append(")\n");
            shown++;
        }
        sb.append(message);
        // For example, tag "net" is written as "JuMeng-net".
        Log.println(priority, tag == null ? "JuMeng" : "JuMeng-" + tag, sb.toString());
    }

    public static class Builder {
        int methodCount = 2;
        boolean showThreadInfo = true;

        public Builder methodCount(int val) {
            methodCount = val;
            return this;
        }

        public Builder showThreadInfo(boolean val) {
            showThreadInfo = val;
            return this;
        }

        /**
         * The settings are copied into final fields, so later Builder changes do not affect a
         * strategy already built.
         */
        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(this);
        }
    }
}
