/*
 * String helpers for blank checks and backslash removal.
 */
package com.torsarex.app.frameworklib.utils;

public class StringUtils {
    public static boolean isStringEmpty(String str) {
        // Whitespace-only text counts as empty, and so does the literal text null.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /** 去除转义用的反斜杠 */
    public static String removeEscapes(String str) {
        return str == null ? null : str.replace("\\", "");
    }
}
