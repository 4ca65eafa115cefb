/*
 * Wraps common server calls. The ad switch, exposure and click requests each post a one-field JSON
 * body built by codeJson. Of these, only the switch request reports back; exposure and click use a
 * handler that drops the reply. The payment calls build small maps, serialize them with the shared
 * Gson and post them to fixed endpoints, and BaseRequestApi.handler turns each reply into a String
 * or a PayModule for the caller.
 */
package com.galtatec.common.net;

import com.galtatec.common.pay.module.PayModule;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 公共网络请求（广告开关与统计、下单支付）
 */
public class CommonRequestApi {

    /** 广告位是否开启 */
    public static final String API_AD_ENABLED = BaseRequestConst.BASE_APP_URL + "master/ad/isAdEnabledByCode";
    /** 广告曝光统计 */
    public static final String API_AD_EXPOSURE = BaseRequestConst.BASE_APP_URL + "master/ad/addUserExposure";
    /** 广告点击统计 */
    public static final String API_AD_CLICK = BaseRequestConst.BASE_APP_URL + "master/ad/addUserClick";
    /** 下单并支付 */
    public static final String API_PAY_INFO = BaseRequestConst.BASE_APP_URL + "pay/payInfo";
    /** 爱医币支付验证码 */
    public static final String API_AIYI_WALLET_CODE = BaseRequestConst.BASE_APP_URL + "wallet/getAiyiWalletCode";

    /**
     * 广告位开关，返回 "1" 为开启
     */
    public static void isAdEnabledByCode(String code, BaseRequestApi.ResponseMoldel<String> responseMoldel) {
        HttpComponent.post(API_AD_ENABLED, codeJson(code), BaseRequestApi.handler(String.class, responseMoldel));
    }

    /**
     * Fire-and-forget: neither success nor failure reaches any caller.
     */
    public static void isAddUserExposure(String code) {
        HttpComponent.post(API_AD_EXPOSURE, codeJson(code), ignore());
    }

    public static void isAddUserClick(String code) {
        HttpComponent.post(API_AD_CLICK, codeJson(code), ignore());
    }

    /**
     * 下单并支付：按 orderId 支付已有订单，orderId 为空时按 goodsId / moduleType 下单。
     * 其余参数调用方总是传空或 false，不发送。
     */
    public static void payInfo(String goodsId, String moduleType, String payType, String amount, String payPwd,
                               String s5, String s6, boolean b7, boolean b8, String s9, String s10, String s11,
                               String s12, String s13, String s14, String s15, String s16, String orderId,
                               String s18, boolean b19, String s20,
                               BaseRequestApi.ResponseMoldel<PayModule> responseMoldel) {
        // Only these six fields go into the body. Every other argument is left out of the request,
        // whatever its value.
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("moduleType", moduleType);
        map.put("payType", payType);
        map.put("amount", amount);
        map.put("payPwd", payPwd);
        map.put("orderId", orderId);
        HttpComponent.post(API_PAY_INFO, BaseRequestApi.gson.toJson(map), BaseRequestApi.handler(PayModule.class, responseMoldel));
    }

    /**
     * 爱医币支付：给订单发验证码
     */
    public static void getAiyiWalletCode(String orderId, BaseRequestApi.ResponseMoldel<String> responseMoldel) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        HttpComponent.post(API_AIYI_WALLET_CODE, BaseRequestApi.gson.toJson(map), BaseRequestApi.handler(String.class, responseMoldel));
    }

    /**
     * Builds the body shared by the three ad calls; for example, code A1 gives {"code":"A1"}.
     */
    private static String codeJson(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        return BaseRequestApi.gson.toJson(map);
    }

    /** 统计请求不关心结果 */
    private static HttpResponseHandler ignore() {
        // Returns a new no-op handler for each call, so failed statistics posts are silently
        // dropped.
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailure(int statusCode) {
            }
        };
    }
}
