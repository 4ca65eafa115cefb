/*
 * Standard Base64 with padding, not the URL-safe alphabet; decode throws IllegalArgumentException
 * on invalid input.
 */
package com.torsarex.app.frameworklib.net.encrypt;

import java.util.Base64;

public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return Base64.getDecoder().decode(data);
    }
}
