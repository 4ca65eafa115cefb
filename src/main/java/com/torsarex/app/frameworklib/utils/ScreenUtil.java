/*
 * Lazily created singleton that caches the application's display metrics for dp and px conversion
 * and screen size.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与dp、px换算
 */
public class ScreenUtil {

    private static ScreenUtil instance;
    private final DisplayMetrics metrics;

    private ScreenUtil(Context context) {
        // Uses the application context, so the cached instance holds no activity.
        metrics = context.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static synchronized ScreenUtil instance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    public int dip2px(float dpValue) {
        return (int) (dpValue * metrics.density + 0.5f);
    }

    public int px2dip(float pxValue) {
        // Inverse of dip2px with the same half-up rounding: 45px at density 3 is 15, plus 0.5
        // truncates to 15.
        return (int) (pxValue / metrics.density + 0.5f);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }
}
