package com.sdk.jumeng.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times come as "yyyy-MM-dd HH:mm:ss"; analytics takes "yyyy-MM-dd HH:mm:ss.SSS".
 */
public class TimeUtils {
    private static final String SERVER = "yyyy-MM-dd HH:mm:ss";
    private static final String SS = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String get_SS_Date() {
        return new SimpleDateFormat(SS, Locale.US).format(new Date());
    }

    /**
     * A server time in analytics form; "" when absent or unreadable.
     */
    public static String get_SS_Date(String date) {
        long stamp = dateToStamp(date);
        // A time parsing to the epoch itself also reads as absent.
        return stamp == 0 ? "" : new SimpleDateFormat(SS, Locale.US).format(new Date(stamp));
    }

    /**
     * Milliseconds of a server time; 0 when absent or unreadable.
     */
    public static long dateToStamp(String date) {
        try {
            // Parses in the device's default time zone. A new formatter per call avoids sharing
            // SimpleDateFormat across threads.
            return new SimpleDateFormat(SERVER, Locale.US).parse(date).getTime();
        } catch (Exception e) {
            // null input, other formats and trailing garbage the parser rejects all return 0.
            return 0L;
        }
    }

    /**
     * Since the stamp: mode 1 gives the day number (1 on the first day), mode 2 the hours; 0
     * without a stamp.
     */
    public static long getUserDay(long stamp, int mode) {
        if (stamp <= 0) {
            return 0;
        }
        // A stamp in the future counts as 0 elapsed, giving day 1 or 0 hours.
        long passed = Math.max(0, System.currentTimeMillis() - stamp);
        // For example, 25 hours elapsed gives day 2 in mode 1 and 25 in mode 2. Any mode other
        // than 1 returns hours.
        return mode == 1 ? passed / 86400000L + 1 : passed / 3600000L;
    }
}
