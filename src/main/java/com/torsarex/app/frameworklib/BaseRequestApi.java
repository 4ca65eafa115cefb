package com.torsarex.app.frameworklib;

import com.google.gson.Gson;

public class BaseRequestApi {
    public static String strErrorMsg = "网络异常，请检查网络设置";
    public static Gson gson = new Gson();

    /** 请求结果回调 */
    public static abstract class ResponseMoldel<T> {
        public abstract void onSuccess(T t);

        public abstract void onFailure(int errorCode, String errorMsg);

        public abstract void onTokenFail();
    }
}
