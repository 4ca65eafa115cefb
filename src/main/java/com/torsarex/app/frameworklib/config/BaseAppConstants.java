/*
 * Builds cache subfolder paths under the app's internal cache directory and holds two mutable
 * login flags shared across the app.
 */
package com.torsarex.app.frameworklib.config;

import com.torsarex.app.frameworklib.FrameworkLibManager;

public class BaseAppConstants {
    public static boolean LOGIN_ACTIVITY_DESTROY = false;
    public static boolean LOGIN_ACTIVITY_SUCCESS = false;

    private static String dir(String name) {
        // Yields the cache directory plus e.g. /image/ with a trailing slash; the folder is not
        // created here, and FrameworkLibManager.init must have run.
        return FrameworkLibManager.getContext().getCacheDir().getAbsolutePath() + "/" + name + "/";
    }

    public static String getImageLoaderCachePath() {
        return dir("image");
    }

    public static String getWebViewDatabasePath() {
        return dir("webdb");
    }

    public static String getWebViewCachePath() {
        return dir("webcache");
    }

    public static String getDownloadFileDir() {
        return dir("download");
    }
}
