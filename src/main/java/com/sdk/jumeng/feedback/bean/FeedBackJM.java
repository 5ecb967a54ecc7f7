package com.sdk.jumeng.feedback.bean;

/**
 * data of the ResponseModel answer; the callers read the raw body.
 */
public class FeedBackJM {
}
