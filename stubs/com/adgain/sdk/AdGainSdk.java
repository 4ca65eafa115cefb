// Stand-in for the AdGain ad SDK entry (com.adgain.sdk.AdGainSdk), which no public registry serves.
package com.adgain.sdk;

import android.content.Context;

import com.adgain.sdk.api.AdGainSdkConfig;

public class AdGainSdk {
    private static final AdGainSdk INSTANCE = new AdGainSdk();
    private String appId;

    public static AdGainSdk getInstance() {
        return INSTANCE;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
    }

    public void init(Context context, AdGainSdkConfig config) {
        appId = config.appId;
        if (config.initCallback != null) {
            config.initCallback.onSuccess();
        }
    }

    public String getAppId() {
        return appId;
    }
}
