/*
 * Strips or renders the font tags used for search highlighting; null input becomes empty text in
 * both methods.
 */
package com.galtatec.common.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Desc: 字符串工具
 */
public class CommonStringUtils {

    /**
     * 去掉搜索高亮的 font 标签，只留文字
     */
    public static String fontHighLightDelete(String str) {
        if (str == null) {
            return "";
        }
        // Example: <font color="red">heart</font> valve becomes heart valve.
        return str.replaceAll("</?font[^>]*>", "");
    }

    /**
     * 按 font 标签显示搜索高亮
     */
    public static Spanned fontHighLight(String str) {
        return Html.fromHtml(str == null ? "" : str);
    }
}
