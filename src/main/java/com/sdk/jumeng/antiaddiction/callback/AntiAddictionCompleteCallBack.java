package com.sdk.jumeng.antiaddiction.callback;

public interface AntiAddictionCompleteCallBack {
    void AntiAddictionInitSuccess();

    /**
     * The user has not passed real-name authentication yet.
     */
    void AntiAddictionInitFail();

    /**
     * Sent when a blocked minor taps "退出"; the dialog closes with it.
     */
    void AntiAddictionForcedOffline();
}
