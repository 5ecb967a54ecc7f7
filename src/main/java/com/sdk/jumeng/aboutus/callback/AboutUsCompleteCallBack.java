/*
 * Receives the about-us outcome; each initAboutUs call invokes one of the two.
 */
package com.sdk.jumeng.aboutus.callback;

public interface AboutUsCompleteCallBack {
    void AboutUsSuccess();

    void AboutUsFail();
}
