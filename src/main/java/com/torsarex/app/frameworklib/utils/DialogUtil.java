/*
 * Shows loading, message and confirm dialogs for one context and keeps the current dialog in a
 * field. Every show goes through the private show, which first dismisses the previous dialog. At
 * most one of this helper's dialogs is visible at a time.
 */
package com.torsarex.app.frameworklib.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;

/**
 * 页面对话框：加载中、提示信息、确认；同一时间只显示一个
 */
public class DialogUtil {
    private Context mContext;
    /**
     * Holds the last dialog shown, even after it is dismissed, which is why closeDialog checks
     * isShowing.
     */
    private Dialog mDialog;

    public DialogUtil(Context context) {
        mContext = context;
    }

    public void showLoadingDialog() {
        show(new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中..."));
    }

    public void showMsgDialog(String title, String msg) {
        show(new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null).create());
    }

    public void showConfirmDialog(String title, String confirm, String cancel, String msg, Runnable onConfirm, Runnable onCancel) {
        // Both runnables must be non-null; each one runs only when its button is clicked.
        show(new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg)
                .setPositiveButton(confirm, (dialog, which) -> onConfirm.run())
                .setNegativeButton(cancel, (dialog, which) -> onCancel.run()).create());
    }

    public void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void show(Dialog dialog) {
        closeDialog();
        mDialog = dialog;
        mDialog.show();
    }
}
