// Stand-in for the AdGain ad SDK's error (com.adgain.sdk.api.AdError).
package com.adgain.sdk.api;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
