/*
 * Static app-wide flags: three public switches, plus private debug and H5 version values exposed
 * read-only and fixed at false and "1" here.
 */
package com.torsarex.app.frameworklib.config;

public class DataHolder {
    public static boolean isHyg = true;
    public static boolean iscZgylsb = false;
    public static boolean iscZhyllm = false;
    private static boolean debug = false;
    private static String h5Version = "1";

    public static boolean isDebug() {
        return debug;
    }

    public static String getH5Version() {
        return h5Version;
    }
}
