package com.sdk.jumeng.payment.wx.ben;

/**
 * data of the ResponseModel answer; the callers read the raw body.
 */
public class BindWxJM {
}
