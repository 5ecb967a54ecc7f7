package com.sdk.jumeng.antiaddiction;

import android.app.AlertDialog;
import android.content.Context;

import com.sdk.jumeng.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.UserConfigDB;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;

import java.util.Calendar;

public class AntiAddictionCenter {
    private static AntiAddictionCenter instance;

    public static AntiAddictionCenter getInstance() {
        synchronized (AntiAddictionCenter.class) {
            if (instance == null) {
                instance = new AntiAddictionCenter();
            }
            return instance;
        }
    }

    /**
     * Uses the age stored by real-name authentication: adults pass; minors pass only on Friday,
     * Saturday or Sunday between 20:00 and 21:00, otherwise a dialog that cannot be dismissed
     * ends in a forced offline. Fails when the user is not verified yet.
     */
    public void initAntiAddiction(Context context, AntiAddictionCompleteCallBack callBack) {
        JMSQLiteUtils db = JMSQLiteUtils.getInstance();
        // Any value but 1 counts as not verified; the age check is then skipped and no dialog
        // shows.
        if (db.getUserConfig(UserConfigDB.AuthenticationView_status.getKey()) != 1) {
            callBack.AntiAddictionInitFail();
            return;
        }
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_WEEK);
        // Uses the device clock and default time zone. Hour 20 covers 20:00 to 20:59, so 21:00
        // already falls outside.
        boolean playTime = (day == Calendar.FRIDAY || day == Calendar.SATURDAY || day == Calendar.SUNDAY)
                && now.get(Calendar.HOUR_OF_DAY) == 20;
        // Adults pass at any time; a minor passes only inside the window.
        if (db.getUserConfig(UserConfigDB.authenticationViewAgeKey.getKey()) >= 18 || playTime) {
            callBack.AntiAddictionInitSuccess();
            return;
        }
        // The event is sent only for a blocked minor, once per call.
        ThinkingAnalyticsSDKUtils.getInstance().anti_addiction();
        // Not cancelable: back and outside taps do nothing, so "退出" is the only way out.
        new AlertDialog.Builder(context)
                .setTitle("防沉迷提示")
                .setMessage("根据国家防沉迷规定，未成年人仅可在周五、周六、周日 20:00-21:00 使用本应用。")
                .setCancelable(false)
                .setPositiveButton("退出", (d, w) -> callBack.AntiAddictionForcedOffline())
                .show();
    }
}
