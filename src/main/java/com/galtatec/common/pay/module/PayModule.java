/*
 * Read-only result of an order-and-pay request. It has no setters, so its values come from parsing
 * the server reply. CommonPayActivity reads only the order number and the paid flag.
 */
package com.galtatec.common.pay.module;

/**
 * Desc: 下单支付的结果：订单号、是否已支付、微信 / 支付宝的支付参数
 */
public class PayModule {
    private String orderNo;
    private boolean payCompleteSuccess;
    private String noncestr;
    private String prepayid;
    private String sign;
    private String timeStamp;
    private String ali;

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isPayCompleteSuccess() {
        return payCompleteSuccess;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getAli() {
        return ali;
    }
}
