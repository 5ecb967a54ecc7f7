package com.sdk.jumeng.utils;

/**
 * The SDK configuration of this app; getParams() is the configured value, and getKey() the id
 * a service is registered with (the same value).
 */
public enum SDKKey {
    BugLy_AppId("zjhj-bugly"),
    CSJ_AppLog_ID("zjhj-applog"),
    Topon_AppId("zjhj-topon-app"),
    Topon_AppKey("zjhj-topon-key"),
    SS_AppId("zjhj-ss"),
    SS_ReportUrl("https://ss.example/"),
    SM_AppId("zjhj-sm"),
    /**
     * Flags and versions are stored as text, so callers parse them.
     */
    app_Log("true"),
    MSA_PEM("com.alratec.zjhj.cert.pem"),
    app_Source("zjhj"),
    SDKVersion("1.0.0"),
    app_product_name("zjhj");

    String params;

    SDKKey(String params) {
        this.params = params;
    }

    public String getParams() {
        return params;
    }

    /**
     * Returns the same field as getParams(), so the two are interchangeable.
     */
    public String getKey() {
        return params;
    }
}
