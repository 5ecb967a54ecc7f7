/*
 * Read-only token and user id of a login answer; there are no setters.
 */
package com.sdk.jumeng.entity;

/**
 * loginById answer.
 */
public class LoginDataJM {
    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
