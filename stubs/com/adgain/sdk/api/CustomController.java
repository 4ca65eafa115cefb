// Stand-in for the AdGain ad SDK's privacy controller (com.adgain.sdk.api.CustomController).
package com.adgain.sdk.api;

public interface CustomController {
    boolean canUseAndroidId();

    boolean canReadLocation();

    boolean canUsePhoneState();

    boolean canUseWifiState();

    String getOaid();
}
