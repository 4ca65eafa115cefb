/*
 * Returns the display's width and height in pixels, read from the context's current
 * DisplayMetrics, for sizing ads.
 */
package com.galtatec.common.ad;

import android.content.Context;

/**
 * 广告尺寸
 */
public class UIUtil {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 开屏广告占满屏幕高度 */
    public static int getSplashHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
