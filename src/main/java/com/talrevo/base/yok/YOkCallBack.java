/*
 * A single signal that a waited-for step has ended, whatever its result.
 */
package com.talrevo.base.yok;

public interface YOkCallBack {
    void finish();
}
