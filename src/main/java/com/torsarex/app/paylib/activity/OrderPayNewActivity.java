/*
 * Shows one order's number and amount. When pay is tapped, it asks the server through
 * CommonRequestApi.payInfo whether that order is settled, then shows the answer and sets the
 * activity result. Callers start it for a result through actionStart. initViewsAndEvents uses the
 * title, orderNo and amount that getBundleExtras stored, so it relies on that step having run
 * first. The result is set without finishing the page, so the caller receives it only once the
 * user leaves.
 */
package com.torsarex.app.paylib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.haoyigong.R;

/**
 * Desc: 订单支付页：显示传入的订单，支付时问服务端订单是否已付，结果码 200 已付 / 201 未付（data 带 orderNo、msg）
 */
public class OrderPayNewActivity extends BaseActivity {

    private int payType;
    private String title;
    private String orderNo;
    private String amount;

    /** 微信支付；预支付参数留给支付 SDK，此处不重建计费，不使用 */
    public static void actionStart(Activity activity, int requestCode, int payType, String title, String orderNo, String amount,
                                   String noncestr, String prepayid, String sign, String timeStamp) {
        // Passes an empty ali string on, so both overloads build the same intent with the same
        // four extras.
        actionStart(activity, requestCode, payType, title, orderNo, amount, "");
    }

    /** 支付宝 / 快捷支付；订单串留给支付 SDK，此处不使用 */
    public static void actionStart(Activity activity, int requestCode, int payType, String title, String orderNo, String amount, String ali) {
        Intent intent = new Intent(activity, OrderPayNewActivity.class);
        intent.putExtra("payType", payType);
        intent.putExtra("title", title);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("amount", amount);
        // The caller's onActivityResult gets requestCode with 200 or 201. If the user leaves
        // before any successful server reply, it gets the default canceled result instead.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 for a missing payType; missing strings read as null.
        payType = extras.getInt("payType");
        title = extras.getString("title");
        orderNo = extras.getString("orderNo");
        amount = extras.getString("amount");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(title, true);
        ((TextView) $(R.id.tv_order_info)).setText(getString(R.string.i8pay_order_info, orderNo, amount));
        $(R.id.btn_pay, v -> pay());
    }

    private void pay() {
        // Each of the three callbacks closes this dialog, so no outcome leaves it open.
        mDialog.showLoadingDialog();
        // Only the pay type, amount and order number are sent; every other argument is empty or
        // false.
        CommonRequestApi.payInfo("", "", String.valueOf(payType), amount, "", "", "", false, false, "",
                "", "", "", "", "", "", "", orderNo, "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onSuccess(PayModule payModule) {
                        mDialog.closeDialog();
                        boolean paid = payModule.isPayCompleteSuccess();
                        String msg = getString(paid ? R.string.i8pay_paid : R.string.i8pay_unpaid, orderNo);
                        ((TextView) $(R.id.tv_pay_status)).setText(msg);
                        // Tapping pay again can call setResult more than once, and the last call
                        // wins; for example, unpaid then paid gives the caller 200.
                        setResult(paid ? 200 : 201, new Intent().putExtra("orderNo", orderNo).putExtra("msg", msg));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mDialog.closeDialog();
                        // A failure leaves any earlier result as it was.
                        mToast.showMessage(errorMsg, 1000);
                    }

                    @Override
                    public void onTokenFail() {
                        // A token failure only closes the dialog; it shows no message and sets no
                        // result.
                        mDialog.closeDialog();
                    }
                });
    }
}
