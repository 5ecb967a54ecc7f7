/*
 * Outcome of one feedback submit; it can fire several times for one dialog.
 */
package com.sdk.jumeng.feedback.callback;

public interface HelpCompleteCallBack {
    void HelpSuccess();

    void HelpFail();
}
