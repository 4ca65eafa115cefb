/*
 * Turns raw HTTP callbacks into typed results: handler wraps a ResponseMoldel in an
 * HttpResponseHandler that reads the status object, checks its code and deserializes data with the
 * shared Gson.
 */
package com.torsarex.app.frameworklib;

import com.google.gson.Gson;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;

import org.json.JSONObject;

import java.lang.reflect.Type;

public class BaseRequestApi {
    public static String strErrorMsg = "网络异常，请检查网络设置";
    public static Gson gson = new Gson();

    /** 请求结果回调 */
    public static abstract class ResponseMoldel<T> {
        public abstract void onSuccess(T t);

        public abstract void onFailure(int errorCode, String errorMsg);

        public abstract void onTokenFail();
    }

    /**
     * 状态码 200 时把 data 解析为 type，否则报失败
     */
    public static <T> HttpResponseHandler handler(final Type type, final ResponseMoldel<T> responseMoldel) {
        return new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // status is fetched as a string and parsed again, so this works whether the
                    // server sends it as an object or as a JSON string.
                    JSONObject status = new JSONObject(json.getString("status"));
                    // Only code 200 counts as success here; 201 and 401 both go to onFailure, and
                    // onTokenFail is not called from this handler.
                    if (status.getInt("code") != 200) {
                        responseMoldel.onFailure(status.getInt("code"), status.optString("msg"));
                        return;
                    }
                    responseMoldel.onSuccess(gson.<T>fromJson(json.getString("data"), type));
                } catch (Exception e) {
                    // Any parse error, a missing status or data field, a Gson mismatch or an
                    // exception thrown inside the caller's onSuccess lands here as code -100 with
                    // the generic network message.
                    responseMoldel.onFailure(-100, strErrorMsg);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // Transport failures pass the HTTP status code through with the same generic
                // message.
                responseMoldel.onFailure(statusCode, strErrorMsg);
            }
        };
    }
}
