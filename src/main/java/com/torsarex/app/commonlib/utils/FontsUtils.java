/*
 * Returns the system bold typeface for titles, whatever context is passed.
 */
package com.torsarex.app.commonlib.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 标题字体：项目里没有汉仪字体文件，用系统粗体
 */
public class FontsUtils {
    public static Typeface getHYZIJTTypeface(Context context) {
        return Typeface.DEFAULT_BOLD;
    }
}
