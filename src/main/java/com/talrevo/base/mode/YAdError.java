/*
 * Ad failure details: the SDK code and message plus a platform code and message, all final.
 */
package com.talrevo.base.mode;

public class YAdError {
    private final String luckId, code, errorInfo, platformCode, platformMSG;

    public YAdError(String luckId, String code, String errorInfo) {
        // Without separate platform values, code and errorInfo fill the platform fields too.
        this(luckId, code, errorInfo, code, errorInfo);
    }

    public YAdError(String luckId, String code, String errorInfo, String platformCode, String platformMSG) {
        this.luckId = luckId;
        this.code = code;
        this.errorInfo = errorInfo;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() { return code; }

    public String getErrorInfo() { return errorInfo; }

    public String getPlatformCode() { return platformCode; }

    public String getPlatformMSG() { return platformMSG; }
}
