package com.sdk.jumeng.payment.wx.callback;

public interface WXCallBack {
    /**
     * @param data the raw bind answer {"code":200,"msg":…,"data":{…}}
     */
    void onSuccess(String data);

    /**
     * code is the server code, a transport code, or -1 for an unreadable body.
     */
    void onFail(int code, String msg);
}
