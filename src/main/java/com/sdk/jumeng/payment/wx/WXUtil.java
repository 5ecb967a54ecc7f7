/*
 * Binds a WeChat sign-in to the current account. setWXLogin passes the result of
 * WeChatSignIn.authorize() to ApiRequest.bindWx and turns the server's raw answer into one
 * WXCallBack outcome. A body with code 200 hands the raw text to onSuccess. Any other code, an
 * unparsable body or a transport error ends in onFail.
 */
package com.sdk.jumeng.payment.wx;

import android.content.Context;

import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.network.ResponseModel;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.payment.wx.ben.BindWxJM;
import com.sdk.jumeng.payment.wx.callback.WXCallBack;

import org.json.JSONObject;

import wechat.WeChatSignIn;

public class WXUtil {
    private static WXUtil instance;

    /**
     * Lazily creates the one shared instance; the lock on the class keeps two threads from each
     * making one.
     */
    public static WXUtil getInstance() {
        synchronized (WXUtil.class) {
            if (instance == null) {
                instance = new WXUtil();
            }
            return instance;
        }
    }

    /**
     * Signs in with WeChat for an auth code, then binds it to the current account on the server.
     */
    public void setWXLogin(Context context, WXCallBack wxCallBack) {
        ApiRequest.getInstance().bindWx(WeChatSignIn.authorize(), new RequestCallback<ResponseModel<BindWxJM>>() {
            @Override
            public void onResponse(String data) {
                JSONObject body;
                try {
                    // A body that is not a JSON object fails with code -1, and the raw text
                    // becomes the message.
                    body = new JSONObject(data);
                } catch (Exception e) {
                    wxCallBack.onFail(-1, data);
                    return;
                }
                if (body.optInt("code") == 200) {
                    wxCallBack.onSuccess(data);
                } else {
                    // A missing code reads as 0 here, so a body without one fails with code 0.
                    wxCallBack.onFail(body.optInt("code"), body.optString("msg"));
                }
            }

            @Override
            public void onError(int code, String msg) {
                wxCallBack.onFail(code, msg);
            }
        });
    }
}
