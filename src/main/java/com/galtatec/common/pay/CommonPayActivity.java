/*
 * Pay screen for one paid item. The goods id, module type and amount arrive as extras and are
 * shown as order text. A tap on the pay button posts them through CommonRequestApi.payInfo. The
 * reply's paid flag picks the status text, which includes the order number. Only a paid reply sets
 * result code 200, so a caller that started this page for a result sees 200 only after payment.
 */
package com.galtatec.common.pay;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.galtatec.common.R;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.pay.module.PayModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.userlib.ui.activity.LoginV2Activity;

/**
 * Desc: 收费内容支付页（ModuleOnClickHelp 以 goodsId、moduleType、amount 打开）：支付时向服务端下单，已付时结果码 200
 */
public class CommonPayActivity extends BaseActivity {

    protected String goodsId;
    protected String moduleType;
    protected String amount;

    /** 是否装有微信（同登录页的检查） */
    public static boolean isWeChatAppInstalled(Context context) {
        return LoginV2Activity.isWeChatAppInstalled(context);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        goodsId = extras.getString("goodsId");
        moduleType = extras.getString("moduleType");
        amount = extras.getString("amount");
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar(R.string.i8pay_pay_title, true);
        ((TextView) $(R.id.tv_order_info)).setText(orderInfo());
        $(R.id.btn_pay, v -> pay());
    }

    /** 页面上显示的订单 */
    protected String orderInfo() {
        // Protected so a subclass can show different order text. The three values fill the
        // placeholders of i8pay_goods_info in order.
        return getString(R.string.i8pay_goods_info, goodsId, moduleType, amount);
    }

    private void pay() {
        // Each of the three callbacks below closes this loading dialog, including a token failure.
        mDialog.showLoadingDialog();
        CommonRequestApi.payInfo(goodsId, moduleType, "", amount, "", "", "", false, false, "",
                "", "", "", "", "", "", "", "", "", false, "", new BaseRequestApi.ResponseMoldel<PayModule>() {
                    @Override
                    public void onSuccess(PayModule payModule) {
                        mDialog.closeDialog();
                        // payCompleteSuccess decides both the status text and whether a result is
                        // set; the order number fills the text in either case.
                        boolean paid = payModule.isPayCompleteSuccess();
                        ((TextView) $(R.id.tv_pay_status)).setText(getString(paid ? R.string.i8pay_paid : R.string.i8pay_unpaid, payModule.getOrderNo()));
                        if (paid) {
                            setResult(200);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        mDialog.closeDialog();
                        mToast.showMessage(errorMsg, 1000);
                    }

                    @Override
                    public void onTokenFail() {
                        mDialog.closeDialog();
                    }
                });
    }
}
