/*
 * Shows a dialog with the app's label and version name, read from the package manager, then
 * reports through the callback. It reports failure only if the app's own package cannot be looked
 * up, and success otherwise.
 */
package com.sdk.jumeng.aboutus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sdk.jumeng.aboutus.callback.AboutUsCompleteCallBack;

public class AboutUsCenter {
    private static AboutUsCenter instance;

    /**
     * Creates the single instance lazily under the class lock, so concurrent first calls still
     * share one object.
     */
    public static AboutUsCenter getInstance() {
        synchronized (AboutUsCenter.class) {
            if (instance == null) {
                instance = new AboutUsCenter();
            }
            return instance;
        }
    }

    /**
     * Shows the app name and version in a dialog; fails only when the package cannot be read.
     */
    public void initAboutUs(Context context, AboutUsCompleteCallBack callBack) {
        PackageInfo info;
        try {
            PackageManager pm = context.getPackageManager();
            info = pm.getPackageInfo(context.getPackageName(), 0);
            new AlertDialog.Builder(context)
                    .setTitle("关于我们")
                    .setMessage(info.applicationInfo.loadLabel(pm) + "\n版本号：" + info.versionName)
                    .setPositiveButton("确定", null)
                    .show();
        } catch (PackageManager.NameNotFoundException e) {
            callBack.AboutUsFail();
            return;
        }
        // Success is reported as soon as the dialog is shown, not when the user closes it; the
        // return above keeps it from following a failure.
        callBack.AboutUsSuccess();
    }
}
