// Stand-in for the AdGain ad SDK's splash ad (com.adgain.sdk.api.SplashAd): no ad is ever filled,
// so loadAd reports a load failure to the listener on the main thread.
package com.adgain.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Map;

public class SplashAd {
    private final AdRequest request;
    private final SplashAdListener listener;

    public SplashAd(AdRequest request, SplashAdListener listener, int timeout) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onSplashAdLoadFail(new AdError(-1, "no ad filled for " + request.codeId)));
    }

    public boolean isReady() {
        return false;
    }

    public int getBidPrice() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return Collections.emptyMap();
    }

    public void showAd(ViewGroup container) {
    }
}
