/*
 * Adjusts an activity window's status bar in three ways. It switches icon text between dark and
 * light through the light-status flag, sets a solid color, or makes the bar transparent with
 * content laid out beneath it. setTransparentStatusBar also pads a given view by the status bar
 * height so its content starts below the bar.
 */
package com.torsarex.app.frameworklib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：颜色、透明与文字明暗
 */
public class StatusBarUtil {

    /** 状态栏文字深色 */
    public static void StatusBarLightMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, true);
    }

    /** 状态栏文字浅色 */
    public static void StatusBarDarkMode(Activity activity) {
        setAndroidNativeLightStatusBar(activity, false);
    }

    /**
     * When the parameter named dark is true, the light-status-bar flag is set, which gives dark
     * icons. Masking keeps the other flags intact. Below Android 6.0 the method does nothing.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 状态栏颜色；低于6.0的系统不能改文字颜色，用第二个颜色 */
    public static void setStatusBarColor(Activity activity, int colorId, int lowColorId) {
        int color = ContextCompat.getColor(activity,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? colorId : lowColorId);
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar backgrounds must be drawn, or
        // setStatusBarColor shows no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** 内容延伸到透明的状态栏下 */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This replaces every system UI visibility flag, so a light-status flag set earlier is
        // cleared. Call the light mode method after this one.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** 透明状态栏，给出的view（可为null）留出状态栏的高度 */
    public static void setTransparentStatusBar(Activity activity, View view) {
        transparencyBar(activity);
        if (view != null) {
            // Adds to the existing top padding, so a second call on the same view doubles the
            // offset.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(activity),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
