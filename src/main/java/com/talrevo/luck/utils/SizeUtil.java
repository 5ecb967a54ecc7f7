/*
 * Screen width in pixels, taken from system resources when the context is null.
 */
package com.talrevo.luck.utils;

import android.content.Context;
import android.content.res.Resources;

public class SizeUtil {
    public static int getScreenWidth(Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().widthPixels;
    }
}
