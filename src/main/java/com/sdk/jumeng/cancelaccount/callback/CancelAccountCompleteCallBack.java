package com.sdk.jumeng.cancelaccount.callback;

/**
 * Sent at most once per confirmed request; never when the user taps "取消".
 */
public interface CancelAccountCompleteCallBack {
    void CancelAccountSuccess();

    /**
     * @param code the body code of the server answer, or the HTTP status (-1 on IO failure)
     */
    void CancelAccountFail(int code);
}
