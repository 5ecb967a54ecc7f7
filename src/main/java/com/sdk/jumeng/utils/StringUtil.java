package com.sdk.jumeng.utils;

public class StringUtil {

    /**
     * The version name's digits, e.g. "1.2.0" gives "120"; null gives "".
     */
    public static String getAppVersionCode(String versionName) {
        // Separators are dropped, so "1.10.0" and "11.0.0" both give "1100".
        return versionName == null ? "" : versionName.replaceAll("[^0-9]", "");
    }
}
