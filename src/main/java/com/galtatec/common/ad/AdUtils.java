/*
 * Sets up the AdGain ad SDK by turning personalized ads on, then building a config from the shared
 * app ID and passing it with the given context to the SDK singleton's init. A custom controller
 * answers the SDK's capability queries, and an init callback writes the outcome to the debug log.
 * Callers get no return value, so the log is the only place success or failure shows.
 */
package com.galtatec.common.ad;

import android.content.Context;
import android.util.Log;

import com.adgain.sdk.AdGainSdk;
import com.adgain.sdk.api.AdGainSdkConfig;
import com.adgain.sdk.api.CustomController;
import com.adgain.sdk.api.InitCallback;

import java.util.HashMap;

public class AdUtils {
    public static void setAd(Context mContext){
        // Personalization is set on the same singleton before init is called.
        AdGainSdk.getInstance().setPersonalizedAdvertisingOn(true);
        HashMap<String, String> parameterMap = new HashMap<String, String>();
        AdGainSdk.getInstance().init(mContext, new AdGainSdkConfig.Builder()
                .appId(Constants.APP_ID)
                .userId("")
                .showLog(false)
                .customController(new CustomController() {
                    // Each answer in this controller is a fixed value, so the SDK is told it may
                    // use Android ID, location, phone state and Wi-Fi state whenever it asks.
                    @Override
                    public boolean canUseAndroidId() {
                        return true;
                    }
                    @Override
                    public boolean canReadLocation() {
                        return true;
                    }
                    @Override
                    public boolean canUsePhoneState() {
                        return true;
                    }
                    @Override
                    public boolean canUseWifiState() {
                        return true;
                    }
                    @Override
                    public String getOaid() {
                        return "";
                    }
                }).setInitCallback(new InitCallback() {

                    @Override
                    public void onSuccess() {
                        Log.d(">>>>>>>>", "init--------------onSuccess-----------");
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // The error code and message are joined with a colon, so code 1 with
                        // message x ends the line in "1:x".
                        Log.d(">>>>>>>>", "init--------------onFail-----------" + i + ":" + s);
                    }
                }).build());
    }
}
