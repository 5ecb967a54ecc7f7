package com.sdk.jumeng.realnameauthentication.callback;

public interface AuthenticationCompleteCallBack {
    /**
     * @param status 1 = verified (or verification not required)
     */
    void AuthenticationSuccess(int status);

    /**
     * Called when the user presses the dialog's cancel button.
     */
    void AuthenticationFail();
}
