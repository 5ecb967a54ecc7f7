// Stands in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init keeps the config and reports success.
package com.bytedance.sdk.openadsdk;

/**
 * Only appId and appName are kept. Every other builder option is ignored.
 */
public class TTAdConfig {
    public String appId, appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String id) { config.appId = id; return this; }

        public Builder useTextureView(boolean b) { return this; }

        public Builder appName(String name) { config.appName = name; return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean b) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean b) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean b) { return this; }

        public Builder asyncInit(boolean b) { return this; }

        public TTAdConfig build() { return config; }
    }
}
