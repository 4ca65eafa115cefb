/*
 * Builds the two payment dialogs and reports each choice through OnClickCallBackListener.
 */
package com.galtatec.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.galtatec.common.listener.OnClickCallBackListener;

/**
 * 支付对话框：选择支付方式（1 微信，2 支付宝，6 余额），余额支付时输入短信验证码
 */
public class CommonAlertDialog {

    /** 选择支付方式；余额 balance 不足 payPrice 时不列出余额支付 */
    public static void showPayDialog(Context context, String balance, String payPrice, String showWechat, String showAli, OnClickCallBackListener listener) {
        // Both amounts are parsed as doubles, so a non-numeric string throws NumberFormatException
        // before any dialog appears. Equal amounts count as enough.
        boolean enough = Double.parseDouble(balance) >= Double.parseDouble(payPrice);
        String[] names = enough ? new String[]{"微信支付", "支付宝支付", "余额支付（" + balance + "）"} : new String[]{"微信支付", "支付宝支付"};
        // The tapped row index picks the type: row 0 gives 1, row 1 gives 2, row 2 gives 6.
        // Without enough balance only the first two rows exist.
        String[] types = {"1", "2", "6"};
        // The listener receives the row index as both position and index, and the price as value.
        new AlertDialog.Builder(context)
                .setTitle("支付 " + payPrice + " 元")
                .setItems(names, (dialog, which) -> listener.OnClickButton(which, types[which], which, payPrice, false, null))
                .show();
    }

    /** 余额支付确认：验证码发往 phone；确定时以 position 2 回调输入的验证码 */
    public static void showDialogPaymentTips(Context context, String payPrice, String balance, String phone, boolean checked, OnClickCallBackListener listener) {
        EditText code = new EditText(context);
        code.setHint("请输入发往 " + phone + " 的验证码");
        // Confirm reports position 2 with the typed code. Cancel reports position 1 with an empty
        // value. Both use type 6.
        new AlertDialog.Builder(context)
                .setTitle("余额支付 " + payPrice + " 元")
                .setView(code)
                .setPositiveButton("确定", (dialog, which) -> listener.OnClickButton(2, "6", 0, code.getText().toString(), checked, null))
                .setNegativeButton("取消", (dialog, which) -> listener.OnClickButton(1, "6", 0, "", checked, null))
                .show();
    }
}
