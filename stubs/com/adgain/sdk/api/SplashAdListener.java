// Stand-in for the AdGain ad SDK's splash listener (com.adgain.sdk.api.SplashAdListener).
package com.adgain.sdk.api;

public interface SplashAdListener {
    void onAdLoadSuccess();

    void onAdCacheSuccess();

    void onSplashAdLoadFail(AdError error);

    void onSplashAdShow();

    void onSplashAdShowError(AdError error);

    void onSplashAdClick();

    void onSplashAdClose(boolean isSkip);
}
