/*
 * Thin wrapper over Toast for a fixed context; the resource overload resolves the string first,
 * and duration takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package com.torsarex.app.frameworklib.ui.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * 页面提示：短暂显示一行文字
 */
public class CustomToast {
    private Context mContext;

    public CustomToast(Context context) {
        mContext = context;
    }

    public void showMessage(String msg, int duration) {
        Toast.makeText(mContext, msg, duration).show();
    }

    public void showMessage(int resId, int duration) {
        showMessage(mContext.getString(resId), duration);
    }
}
