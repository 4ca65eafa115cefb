// Stand-in for the AdGain ad SDK's ad request (com.adgain.sdk.api.AdRequest).
package com.adgain.sdk.api;

import java.util.Map;

public class AdRequest {
    public final String codeId;

    private AdRequest(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setVideoMute(boolean mute) {
            return this;
        }

        public Builder setExtOption(Map<String, Object> options) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(codeId);
        }
    }
}
