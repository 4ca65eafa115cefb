/*
 * Every address is computed from BASE once when the class loads, so assigning BASE later does not
 * update the others.
 */
package com.torsarex.app.frameworklib.config;

/**
 * 服务器地址：全部取自系统属性 stub.base（默认 http://127.0.0.1:18080）；调用处自带 "/" 的不以 "/" 结尾
 */
public class BaseRequestConst {
    /**
     * System.getProperty falls back to the given default when the stub.base property is unset.
     */
    public static String BASE = System.getProperty("stub.base", "http://127.0.0.1:18080");
    public static String BASE_SERVER = BASE;
    public static String BASE_SERVER_PRO = BASE;
    public static String BASE_APP_URL = BASE + "/";
    public static String BASE_SERVER_H = BASE + "/";
    public static String BASE_SERVER_PAY = BASE;
    public static String BASE_SERVER_INFO = BASE;
    public static String BASE_SERVER_OTHER = BASE;
    public static String BASE_FILE = BASE;
    public static String BASE_SERVER_DATA = BASE;
    public static String BASE_FILE_IMAGE = BASE;
    public static String BASE_OA_URL_NEW = BASE + "/";
    public static String BASE_SERVER_H5_SHARE = BASE + "/";
}
