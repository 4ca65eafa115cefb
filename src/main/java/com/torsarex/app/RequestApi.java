/*
 * Posts a banner-list request for one column: the type goes into a one-entry map, the shared Gson
 * turns it into a JSON body, and BaseRequestApi.handler parses the reply's data into a
 * CommonBannerModel for the caller's callback.
 */
package com.torsarex.app;

import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.config.RequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: App 网络请求
 */
public class RequestApi {

    /**
     * 按栏目取 banner 列表，开机图栏目为 appBoot
     */
    public static void getSplashBanner(String type, BaseRequestApi.ResponseMoldel<CommonBannerModel> responseMoldel) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpComponent.post(RequestConst.API_BANNER_URL, BaseRequestApi.gson.toJson(map), BaseRequestApi.handler(CommonBannerModel.class, responseMoldel));
    }
}
