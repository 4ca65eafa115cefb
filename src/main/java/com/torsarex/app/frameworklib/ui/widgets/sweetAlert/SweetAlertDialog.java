/*
 * AlertDialog wrapper with chainable title and message setters. dismissWithAnimation simply
 * dismisses the dialog.
 */
package com.torsarex.app.frameworklib.ui.widgets.sweetAlert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 提示/进度对话框：标题与内容两行文字
 */
public class SweetAlertDialog extends AlertDialog {

    public static final int PROGRESS_TYPE = 5;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
    }

    /**
     * Returns this so setters can be chained after the constructor.
     */
    public SweetAlertDialog setTitleText(String text) {
        setTitle(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        setMessage(text);
        return this;
    }

    public void dismissWithAnimation() {
        dismiss();
    }
}
