/*
 * Constants for stored user-state keys, each pairing the string returned by getKey with a
 * description; several keys differ from the constant names.
 */
package com.sdk.jumeng.sqlite.key;

/**
 * 用户的 当前状态存储在这
 */
public enum UserConfigDB {

    app_launch("app_launch","启动 事件判断"),
    notificationView_status("notification_view_status","是否弹出过权限"),  //权限
    /**
     * The key is "relname", unrelated to the constant name, so name() would not find this entry.
     */
    AuthenticationView_status("relname","是否实名认证过"),  //认证页面
    authenticationViewAgeKey("authentication_view_age_key","获取当前实名认证的年龄  默认为零"),  //认证页面  年龄



    defaultAA("default","默认参数");



    String key;//  key
    String des; //描述


    UserConfigDB(String key, String des) {
        this.key = key;
        this.des = des;
    }



    public String getKey() {
        return key;
    }

}
