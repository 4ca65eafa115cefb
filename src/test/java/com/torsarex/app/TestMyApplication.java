package com.torsarex.app;

import com.facebook.soloader.SoLoader;

/** Robolectric runs the app as this: Fresco's native loader in test mode, the app otherwise as it is. */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
