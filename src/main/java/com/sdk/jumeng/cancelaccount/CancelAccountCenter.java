/*
 * Asks the user to confirm, then sends the log-off request. The answer, whether a 2xx body or an
 * error, is folded into one integer code, and only 200 counts as success. Success clears the
 * stored token and login flag before telling the caller; any other code shows a toast and passes
 * the code on. Each outcome is also recorded in analytics.
 */
package com.sdk.jumeng.cancelaccount;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.cancelaccount.bean.LogoutJM;
import com.sdk.jumeng.cancelaccount.callback.CancelAccountCompleteCallBack;
import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.network.ResponseModel;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;

import org.json.JSONObject;

public class CancelAccountCenter {
    private static CancelAccountCenter instance;

    public static CancelAccountCenter getInstance() {
        synchronized (CancelAccountCenter.class) {
            if (instance == null) {
                instance = new CancelAccountCenter();
            }
            return instance;
        }
    }

    /**
     * Asks for confirmation, then logs the account off on the server. "取消" only closes the
     * dialog and reports nothing.
     */
    public void initCancelAccount(Context context, CancelAccountCompleteCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("注销账号")
                .setMessage("注销后账号的全部数据将被清除且无法恢复，确定要注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定注销", (d, w) -> ApiRequest.getInstance().logoutAccount(new RequestCallback<ResponseModel<LogoutJM>>() {
                    @Override
                    public void onResponse(String data) {
                        int code;
                        try {
                            // A 2xx reply can still fail because the body's code decides; a
                            // missing field or an unparsable body becomes -1.
                            code = new JSONObject(data).optInt("code", -1);
                        } catch (Exception e) {
                            code = -1;
                        }
                        done(code);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Here code is the HTTP status, or -1 when the request never got an
                        // answer.
                        done(code);
                    }

                    private void done(int code) {
                        // Analytics gets 1 for success and 0 otherwise; for example, body
                        // {"code":500} records 0 and the toast reads 注销失败 500.
                        ThinkingAnalyticsSDKUtils.getInstance().app_logout(code == 200 ? 1 : 0);
                        if (code == 200) {
                            // the account is gone: the next start signs in afresh
                            JMConstant.getInstance().setToken(null);
                            JMConstant.getInstance().setLogin_init(false);
                            callBack.CancelAccountSuccess();
                        } else {
                            Toast.makeText(context, "注销失败 " + code, Toast.LENGTH_SHORT).show();
                            callBack.CancelAccountFail(code);
                        }
                    }
                }))
                .show();
    }
}
