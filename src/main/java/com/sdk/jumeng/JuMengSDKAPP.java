/*
 * Attaches the SDK to the host Application: init stores the Application and its context and
 * registers lifecycle callbacks. Those callbacks feed the current activity into JMSApi. init also
 * sets up Logger according to the app_Log key. It must run before getApplication or getContext,
 * which return null until then.
 */
package com.sdk.jumeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.log.AndroidLogAdapter;
import com.sdk.jumeng.utils.log.Logger;
import com.sdk.jumeng.utils.log.PrettyFormatStrategy;

public class JuMengSDKAPP implements Application.ActivityLifecycleCallbacks {
    private static Application application;
    /**
     * The single lifecycle listener; it is created eagerly so init can register it and getContext
     * can read its context.
     */
    private static final JuMengSDKAPP INSTANCE = new JuMengSDKAPP();
    private Context context;


    /**
     * Activity tracking: both create and resume update JMSApi's current activity, so returning to
     * an older activity makes it current again.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        JMSApi.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        JMSApi.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Each call registers the listener and adds a log adapter again, so calling it twice
     * duplicates both.
     */
    public static void init(Application mApplication) {
        Logger.d(" JuMengSDKAPP  init 初始化");
        application = mApplication;
        INSTANCE.context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(INSTANCE);
        Log.e("application", " JuMengSDKAPP  init 初始化"+SDKKey.app_Log.getParams());
        // Boolean.parseBoolean is true only for "true", ignoring case. Any other value, including
        // null, takes the first branch, with no method lines or thread info and 999 passed to the
        // adapter. "true" gives two method lines, thread info and Log.DEBUG.
        if (!Boolean.parseBoolean(SDKKey.app_Log.getParams())) {
            PrettyFormatStrategy formatStrategy = new PrettyFormatStrategy.Builder()
                    .methodCount(0)
                    .showThreadInfo(false)
                    .build();

            Logger.addAdapter(new AndroidLogAdapter(formatStrategy,999));
        }else {

            PrettyFormatStrategy formatStrategy = new PrettyFormatStrategy.Builder()
                    .methodCount(2)
                    .showThreadInfo(true)
                    .build();
            Logger.addAdapter(new AndroidLogAdapter(formatStrategy,Log.DEBUG));

        }

    }

    public static Context getContext() {
        return INSTANCE.context;
    }
}
