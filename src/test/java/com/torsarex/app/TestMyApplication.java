package com.torsarex.app;

import com.facebook.soloader.SoLoader;

import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric runs the app as this: Fresco's native loader in test mode, the app otherwise as it is.
 * Robolectric makes a new application for each test, while ARouter keeps the first one it was given,
 * so routes opened without a context start from this one.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"), "mContext", this);
    }
}
