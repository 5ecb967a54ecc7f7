// Stands in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init keeps the config and reports success.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig c, InitCallback callback) {
        if (c.appId == null || c.appId.isEmpty()) {
            callback.fail(4000, "appId is empty");
            return;
        }
        config = c;
        callback.success();
    }

}
