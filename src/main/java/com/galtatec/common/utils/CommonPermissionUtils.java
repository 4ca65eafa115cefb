/*
 * Checks one runtime permission and requests it when it is missing.
 */
package com.galtatec.common.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * 权限检查：已授权返回 true，否则以 requestCode 申请并返回 false
 */
public class CommonPermissionUtils {

    public static boolean testRequestEachLoaction(AppCompatActivity activity, int requestCode, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The outcome arrives later in the activity's onRequestPermissionsResult with this
        // requestCode, so after a false return the caller retries its action there.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
