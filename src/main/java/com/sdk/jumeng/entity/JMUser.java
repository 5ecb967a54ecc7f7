package com.sdk.jumeng.entity;

/**
 * user_account_getUserAccount answer; createTime is "yyyy-MM-dd HH:mm:ss".
 */
public class JMUser {
    /**
     * Only createTime has a getter; the other fields are held but not read here.
     */
    private String createTime;
    private String userId;
    private String nickName;
    private String headImg;

    public String getCreateTime() {
        return createTime;
    }
}
