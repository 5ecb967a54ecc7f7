/*
 * Init failure codes 1001 to 1004, one per failing part, returned by getCode.
 */
package com.sdk.jumeng.utils.error;

/**
 * Codes passed to InitCallBack.onInitFail.
 */
public enum ErrorCode {
    SM_FAIL(1001),
    TD_FAIL(1002),
    msa_initialization_failed(1003),
    HZ_ZT_FAIL(1004);

    int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
