/*
 * Converts dp to pixels with the display density and reports the screen width in pixels.
 */
package com.torsarex.app.frameworklib.utils;

import android.content.Context;

/**
 * dp与px换算、屏幕宽度
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds the result: 3dp at density 1.5 is 4.5, and 4.5 plus
        // 0.5 truncates to 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
