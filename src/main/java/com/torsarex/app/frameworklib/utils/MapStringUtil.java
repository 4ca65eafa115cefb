/*
 * Serializes an object to JSON with Gson and returns the bytes in the platform default charset.
 */
package com.torsarex.app.frameworklib.utils;

import com.google.gson.Gson;

public class MapStringUtil {
    /** 对象转成 JSON 文本的字节 */
    public static byte[] toByteArray(Object map) {
        return new Gson().toJson(map).getBytes();
    }
}
