/*
 * Looks up the platform's status bar height dimension by name and returns it in pixels.
 */
package com.torsarex.app.journallib.utils;

import android.content.Context;

/**
 * 软键盘/状态栏工具
 */
public class SoftHideKeyBoardUtil {

    /** 状态栏高度（px） */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height falls back to 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
