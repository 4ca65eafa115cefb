// Stand-in for the AdGain ad SDK's init settings (com.adgain.sdk.api.AdGainSdkConfig).
package com.adgain.sdk.api;

public class AdGainSdkConfig {
    public final String appId;
    public final InitCallback initCallback;

    private AdGainSdkConfig(Builder b) {
        appId = b.appId;
        initCallback = b.initCallback;
    }

    public static class Builder {
        private String appId;
        private InitCallback initCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder showLog(boolean showLog) {
            return this;
        }

        public Builder customController(CustomController controller) {
            return this;
        }

        public Builder setInitCallback(InitCallback callback) {
            initCallback = callback;
            return this;
        }

        public AdGainSdkConfig build() {
            return new AdGainSdkConfig(this);
        }
    }
}
