package com.sdk.jumeng.csj;

import android.app.Activity;
import android.text.TextUtils;

import com.sdk.jumeng.utils.log.Logger;

/**
 * Start of the ad-attribution log. The attribution service is not part of this build, so the
 * start is only recorded in the log.
 */
public class AppLogHelper {

    /**
     * activity must be non-null whenever appLogId is set, since its class name is read.
     */
    public static void initAppLog(String appLogId, String channel, Activity activity) {
        if (TextUtils.isEmpty(appLogId)) {
            Logger.e("AppLog_ID  不存在");
            return;
        }
        Logger.d("AppLog", "init " + appLogId + " channel " + channel + " in " + activity.getClass().getSimpleName());
    }
}
