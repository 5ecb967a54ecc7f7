/*
 * Starts crash reporting on the application context once an app id is given; an empty or null id
 * only logs an error and leaves reporting off.
 */
package com.sdk.jumeng.bugly;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.log.Logger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting through Bugly, tagged with the app's channel, version and package.
 */
public class BugLyUtils {
    private static BugLyUtils instance;

    public static BugLyUtils getInstance() {
        synchronized (BugLyUtils.class) {
            if (instance == null) {
                instance = new BugLyUtils();
            }
            return instance;
        }
    }

    public void initBugLy(Activity activity, String appId) {
        if (TextUtils.isEmpty(appId)) {
            Logger.e("BugLy_AppId  不存在");
            return;
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity.getApplicationContext());
        // Channel, version and package are read from JMConstant at this moment, so values set
        // there later are not picked up by this strategy.
        strategy.setAppChannel(JMConstant.getInstance().getChannel());
        strategy.setAppVersion(JMConstant.getInstance().getAppVersionName());
        strategy.setAppPackageName(JMConstant.getInstance().getAppPackage());
        // The debug flag is true only when app_Log's value is "true" in any letter case; null or
        // any other text turns it off.
        CrashReport.initCrashReport(activity.getApplicationContext(), appId, Boolean.parseBoolean(SDKKey.app_Log.getParams()), strategy);
    }
}
