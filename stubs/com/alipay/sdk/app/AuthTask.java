// Stands in for the Alipay SDK's sign-in (com.alipay.sdk.app.AuthTask): every sign-in succeeds at once
// and answers a fresh auth code in the real result format.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /**
     * Answers at once on any thread, unlike the Alipay SDK, whose call blocks while the user signs
     * in.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("memo", "处理成功");
        result.put("result", "success=true&result_code=200&auth_code=" + UUID.randomUUID().toString().replace("-", ""));
        return result;
    }
}
