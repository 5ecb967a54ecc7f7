/*
 * Outcome of a LuckHelper load: success, or an error message.
 */
package com.talrevo.luck.listener;

public interface ZMLoadCallBack {
    void success();

    void error(String msg);
}
