// Stand-in for the AdGain ad SDK's init callback (com.adgain.sdk.api.InitCallback).
package com.adgain.sdk.api;

public interface InitCallback {
    void onSuccess();

    void onFail(int code, String message);
}
