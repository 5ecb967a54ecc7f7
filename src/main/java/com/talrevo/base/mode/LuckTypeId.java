/*
 * The four ad kinds a position or placement can be of.
 */
package com.talrevo.base.mode;

public enum LuckTypeId {
    SPLASH, REWARD, NATIVE, INSERT
}
