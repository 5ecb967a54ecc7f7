/*
 * Agreement kinds, each carrying the integer key 0, 1 or 2 that getKey returns.
 */
package com.sdk.jumeng.notification.ben;

public enum ProtocolType {
    DEF(0),
    PRIVACY_AGREEMENT(1),
    USER_AGREEMENT(2);

    int key;

    ProtocolType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
