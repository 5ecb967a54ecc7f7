package com.sdk.jumeng.cancelaccount.bean;

/**
 * data of the ResponseModel answer; the callers read the raw body.
 */
public class LogoutJM {
}
