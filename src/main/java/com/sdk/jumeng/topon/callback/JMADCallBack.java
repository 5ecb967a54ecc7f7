/*
 * Ad event listener with argument-free hooks for complete, success, close, failure and click.
 */
package com.sdk.jumeng.topon.callback;

public interface JMADCallBack {
    void onComplete();

    void onSuccess();

    void onClose();

    void onFailed();

    void onClick();
}
