/*
 * Lazily created singleton that starts the cn.shuzilm.core SDK with an app id and then asks it for
 * a query ID, which is delivered through the caller's Listener.
 */
package com.sdk.jumeng.shumeng;

import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.sdk.jumeng.utils.log.Logger;

/**
 * 数 盟  sdk
 */
public class SMUtil {

    private static SMUtil instance;

    public static SMUtil getInstance() {
        synchronized (SMUtil.class) {
            synchronized (SMUtil.class) {
                if (instance == null) {
                    instance = new SMUtil();
                }
            }
            return instance;
        }
    }

    /**
     * With a null or empty smAppId it only logs and never hands the listener on; otherwise
     * Main.init must run before Main.getQueryID, which gets channum with the fixed arguments
     * "message" and 1.
     */
    public void initSM(Context context, String channum, String smAppId, Listener listener) {
        if (TextUtils.isEmpty(smAppId)) {
            Logger.e("SM_AppId  不存在");
        } else {
            Main.init(context, smAppId);
            Main.getQueryID(context, channum, "message", 1, listener);
        }
    }


}
