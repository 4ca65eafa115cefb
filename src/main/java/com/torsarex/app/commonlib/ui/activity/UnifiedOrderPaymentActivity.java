/*
 * Starts the shared pay screen for a unified order and supplies the order text it shows.
 * actionStart writes goods id, module type, amount, name, details and diamond count as extras and
 * starts for a result, so the caller gets the outcome in onActivityResult under requestCode.
 * orderInfo reads name, details and diamonds back from those extras.
 */
package com.torsarex.app.commonlib.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.galtatec.common.pay.CommonPayActivity;
import com.torsarex.app.haoyigong.R;

/**
 * Desc: 统一下单支付页：显示传入的订单，支付同 CommonPayActivity（typeID 为商品、type 为模块类型）
 */
public class UnifiedOrderPaymentActivity extends CommonPayActivity {

    /** pay、passCode 留给支付 SDK，此处不重建计费，不使用 */
    public static void actionStart(Activity activity, String type, String typeID, String orderName, String orderDetails,
                                   String payAmount, String payDiamond, String pay, String passCode, int requestCode) {
        Intent intent = new Intent(activity, UnifiedOrderPaymentActivity.class);
        // Parameters are renamed on the way in: typeID is stored as goodsId and type as
        // moduleType.
        intent.putExtra("goodsId", typeID);
        intent.putExtra("moduleType", type);
        intent.putExtra("amount", payAmount);
        intent.putExtra("orderName", orderName);
        intent.putExtra("orderDetails", orderDetails);
        intent.putExtra("payDiamond", payDiamond);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String orderInfo() {
        Intent intent = getIntent();
        // The format arguments are name, details, amount and diamonds in that order; amount is the
        // field inherited from CommonPayActivity rather than a value read from this intent.
        return getString(R.string.i8pay_unified_order_info, intent.getStringExtra("orderName"),
                intent.getStringExtra("orderDetails"), amount, intent.getStringExtra("payDiamond"));
    }
}
