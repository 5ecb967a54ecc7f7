/*
 * Obtains device identifiers through a lazily created singleton. init either marks MSA
 * initialisation done in JMConstant and returns when the MSA_PEM key is empty, or builds a
 * DemoHelper whose callback logs the ids and relays them to the caller's updater before the ids
 * are requested.
 */
package com.sdk.jumeng.msa;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.log.Logger;

public class MSAUtils {
    public static final String TAG = MSAUtils.class.getSimpleName();
    public DemoHelper demoHelper = null;

    private static MSAUtils instance;
    public static MSAUtils getInstance() {
        synchronized (MSAUtils.class) {
            if (instance == null) {
                instance = new MSAUtils();
            }
            return instance;
        }
    }


    /**
     * When MSA_PEM is empty the updater is never called, so callers must also watch JMConstant's
     * msa_init flag.
     */
    public void init(Context context, DemoHelper.AppIdsUpdater updater) {
        if (TextUtils.isEmpty(SDKKey.MSA_PEM.getParams())) {
            Logger.e("MSA_PEM  不存在 初始化不存在");
            JMConstant.getInstance().setMsa_init(true);
            return;
        }
        this.demoHelper = new DemoHelper(ids -> {
            Logger.d("MSAUtils / " + ids);
            updater.onIdsValid(ids);
        });
        demoHelper.getDeviceIds(context);
    }
}
