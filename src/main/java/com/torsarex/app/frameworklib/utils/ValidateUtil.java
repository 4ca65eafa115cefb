/*
 * Null-safe checks for blank input, password length and eleven-digit mobile numbers.
 */
package com.torsarex.app.frameworklib.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

    /** 手机号：1开头的11位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** 密码长度为6-16位 */
    public static boolean validatePassword(String password) {
        // Counts UTF-16 chars and places no rule on which characters are allowed.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }

    public static boolean validateMobileNO(String mobile) {
        // matches() must cover the whole string, so spaces or a plus prefix fail.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
