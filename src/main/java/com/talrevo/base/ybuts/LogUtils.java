/*
 * Writes error messages under YLog only when YSky reports debug logging.
 */
package com.talrevo.base.ybuts;

import android.util.Log;

import com.talrevo.base.YSky;

public class LogUtils {
    public static void e(String msg) {
        if (YSky.isLogDebug()) Log.e("YLog", msg);
    }
}
