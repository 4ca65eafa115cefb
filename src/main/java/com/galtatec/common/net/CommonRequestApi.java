package com.galtatec.common.net;

import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 公共网络请求（广告开关与统计）
 */
public class CommonRequestApi {

    /** 广告位是否开启 */
    public static final String API_AD_ENABLED = BaseRequestConst.BASE_APP_URL + "master/ad/isAdEnabledByCode";
    /** 广告曝光统计 */
    public static final String API_AD_EXPOSURE = BaseRequestConst.BASE_APP_URL + "master/ad/addUserExposure";
    /** 广告点击统计 */
    public static final String API_AD_CLICK = BaseRequestConst.BASE_APP_URL + "master/ad/addUserClick";

    /**
     * 广告位开关，返回 "1" 为开启
     */
    public static void isAdEnabledByCode(String code, BaseRequestApi.ResponseMoldel<String> responseMoldel) {
        HttpComponent.post(API_AD_ENABLED, codeJson(code), BaseRequestApi.handler(String.class, responseMoldel));
    }

    public static void isAddUserExposure(String code) {
        HttpComponent.post(API_AD_EXPOSURE, codeJson(code), ignore());
    }

    public static void isAddUserClick(String code) {
        HttpComponent.post(API_AD_CLICK, codeJson(code), ignore());
    }

    private static String codeJson(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        return BaseRequestApi.gson.toJson(map);
    }

    /** 统计请求不关心结果 */
    private static HttpResponseHandler ignore() {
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
