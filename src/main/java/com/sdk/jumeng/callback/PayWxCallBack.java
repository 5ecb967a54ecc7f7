/*
 * Result of a request: data on success, a code and message on failure.
 */
package com.sdk.jumeng.callback;

public interface PayWxCallBack {
    void onSuccess(String data);

    void onFail(int code, String msg);
}
