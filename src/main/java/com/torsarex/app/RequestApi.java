package com.torsarex.app;

import com.torsarex.app.commonlib.model.CommonBannerModel;
import com.torsarex.app.config.RequestConst;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: App 网络请求
 */
public class RequestApi {

    /**
     * 按栏目取 banner 列表，开机图栏目为 appBoot
     */
    public static void getSplashBanner(String type, final BaseRequestApi.ResponseMoldel<CommonBannerModel> responseMoldel) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        HttpComponent.post(RequestConst.API_BANNER_URL, BaseRequestApi.gson.toJson(map), new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject status = new JSONObject(json.getString("status"));
                    if (status.getInt("code") != 200) {
                        responseMoldel.onFailure(status.getInt("code"), status.optString("msg"));
                        return;
                    }
                    responseMoldel.onSuccess(BaseRequestApi.gson.fromJson(json.getString("data"), CommonBannerModel.class));
                } catch (Exception e) {
                    responseMoldel.onFailure(-100, BaseRequestApi.strErrorMsg);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                responseMoldel.onFailure(statusCode, BaseRequestApi.strErrorMsg);
            }
        });
    }
}
