/*
 * Signals only whether a request succeeded or failed, and carries no data.
 */
package com.sdk.jumeng.notification.callback;

public interface ReqYSwitchCallBack {
    void onSuccess();

    void onFail();
}
