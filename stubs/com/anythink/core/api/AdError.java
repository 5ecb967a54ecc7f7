// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.core.api;

public class AdError {
    private final String code, desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }

    public String getDesc() { return desc; }

    public String getPlatformCode() { return code; }

    public String getPlatformMSG() { return desc; }

    public String getFullErrorInfo() { return "code:" + code + ", desc:" + desc; }

}
