/*
 * Shows a dialog that sends the user to this app's page in system settings, where a denied
 * permission can be switched back on.
 */
package com.torsarex.app.commonlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒且不再询问时，提示去系统设置里打开
 */
public class PermissionsCommonUtils {

    /**
     * type is not used; the package: URI built from getPackageName targets the app's own details
     * page, and cancelling just closes the dialog.
     */
    public static void showNormalDialog(Activity activity, int type) {
        new AlertDialog.Builder(activity)
                .setMessage("该功能需要的权限已被拒绝，请在设置中打开")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("取消", null)
                .show();
    }
}
