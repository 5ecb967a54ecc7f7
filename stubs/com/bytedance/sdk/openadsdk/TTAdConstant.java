// Stands in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init keeps the config and reports success.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_4G = 5;
}
