/*
 * Read-only pair of a protocol type code and the URL of that protocol's page.
 */
package com.sdk.jumeng.notification.ben;

/**
 * One entry of app_v1_protocolConfig_list.
 */
public class ProtocolConfigDataJM {
    private int protocolType;
    private String protocolUrl;

    public int getProtocolType() {
        return protocolType;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
