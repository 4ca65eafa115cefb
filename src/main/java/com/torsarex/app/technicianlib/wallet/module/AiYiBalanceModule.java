/*
 * Read-only holder for a balance payment started from a web page: amount, order id, order name,
 * callback name and phone, all kept as strings.
 */
package com.torsarex.app.technicianlib.wallet.module;

/**
 * Desc: H5 发起的爱医币支付
 */
public class AiYiBalanceModule {
    private String amount;
    private String orderId;
    private String orderName;
    private String callback;
    private String phone;

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getCallback() {
        return callback;
    }

    public String getPhone() {
        return phone;
    }
}
