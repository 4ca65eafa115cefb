/*
 * Asks before dialing: the number is shown as the dialog message, and confirming opens the dialer
 * prefilled through a tel: URI, which by itself does not place the call.
 */
package com.torsarex.app.commonlib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨号确认：确定后打开拨号盘
 */
public class ShowDialogUtils {

    public static void callNumber(Activity activity, String tel) {
        new AlertDialog.Builder(activity)
                .setMessage(tel)
                .setPositiveButton("呼叫", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel))))
                .setNegativeButton("取消", null)
                .show();
    }
}
