/*
 * Sends app requests to server URLs through one shared OkHttp client, offering several POST
 * variants that differ in body format (form fields or JSON), header set, optional AES-plus-Base64
 * encryption of the payload, and how strictly the reply is checked. Each asynchronous variant
 * builds its body and headers on the caller's thread, enqueues the call, reads the body on an
 * OkHttp worker thread, and then hands the outcome to a HttpResponseHandler on the main looper.
 * Several variants also parse a "status" object from the reply, store any returned token through
 * the library listener, and write the shared BaseRequestApi.strErrorMsg. The static flag flagAES
 * is read at each call, so changing it affects every request built after the change.
 * postSynchronous blocks the calling thread instead and returns a SynchronousData.
 */
package com.torsarex.app.frameworklib.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torsarex.app.frameworklib.BasePreferences;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.DataHolder;
import com.torsarex.app.frameworklib.net.data.ResultStatus;
import com.torsarex.app.frameworklib.net.encrypt.AES256Encryption;
import com.torsarex.app.frameworklib.net.encrypt.Base64Util;
import com.torsarex.app.frameworklib.utils.MapStringUtil;
import com.torsarex.app.frameworklib.utils.StringUtils;
import com.torsarex.app.frameworklib.utils.TLog;

import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpComponent {
    /**
     * Timeouts are in seconds and are applied once, when the shared client is built in the static
     * block; changing these constants at run time has no effect on that client.
     */
    public static final int CONNECT_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 100;
    public static final int WRITE_TIMEOUT = 60;

    /**
     * Read once when the class is loaded, so a later change to the debug setting does not switch
     * request and response logging on or off.
     */
    public static final boolean DEBUG_SHOW_LOG = DataHolder.isDebug();

    /**
     * Mutable and shared by every method here; each call checks it while building its body, so
     * requests already enqueued keep whatever encoding they had.
     */
    public static boolean flagAES = false;

    /**
     * One client for the whole process, so all requests share its connection pool, dispatcher and
     * the timeouts set below.
     */
    private static OkHttpClient mOkHttpClient;
    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
    }

    /**
     * Media type for the JSON bodies used by postRestObject, postRest, postOA, postOABean and both
     * postMarket overloads; the form-based post and postSynchronous do not use it.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Wraps a single string as the form field "data" and forwards it to the map-based post, so
     * headers and reply handling are the same as that overload. A null or empty string sends an
     * empty form with no "data" field at all.
     */
    public static void post(String fun, String data,
                            HttpResponseHandler httpResponse) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            if (flagAES) {
                String param = data;
                try {
                    // data is reassigned only if encryption returns, so when it throws, the plain
                    // text is sent unchanged and the only trace is the printed stack trace.
                    data = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG_SHOW_LOG) {
                    // Logs the plain and the encrypted payload side by side; param keeps the plain
                    // value because data has been overwritten by this point.
                    TLog.d("net 125", "request    : " + fun + "?data=" + param);
                    TLog.d("net126", "request aes : " + fun + "?data=" + data);
                }
            }
            map.put("data", data);
        }

        post(fun, map, httpResponse);
    }

    /**
     * Sends the string as the "data" form field without ever encrypting it, whatever flagAES says,
     * and without the empty check that post does, so an empty string still produces a "data"
     * field.
     */
    public static void postNoEntry(String fun, String data,
                                   HttpResponseHandler httpResponse) {
        if (DEBUG_SHOW_LOG) {
            TLog.d("net138", "request : " + fun + "?data=" + data);
        }
        Map<String, String> map = new HashMap<>();
        map.put("data", data);
        post(fun, map, httpResponse);
    }

    /**
     * Synchronous counterpart of post: it blocks the calling thread and sends no headers. Unlike
     * post it has no empty check, so when flagAES is set, encryption is attempted on any input; an
     * exception there is caught and the original value is sent.
     */
    public static SynchronousData postSynchronous(String fun, String data) {
        Map<String, String> map = new HashMap<>();
        if (flagAES) {
            String param = data;
            try {
                data = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DEBUG_SHOW_LOG) {
                TLog.d("net 112", "request     : " + fun + "?data=" + param);
                TLog.d("net 123", "request aes : " + fun + "?data=" + data);
            }
        }
        map.put("data", data);

        return postSynchronous(fun, map);
    }

    /**
     * Turns each map entry into a URL-encoded form field. A null map gives an empty form body.
     * HashMap iteration order is not fixed, so field order in the body can vary between calls.
     */
    private static RequestBody setRequestBody(Map<String, String> map) {
        FormBody.Builder formBody = new FormBody.Builder();
        if (map != null) {
            Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = map.get(key);
                formBody.add(key, value);
            }
        }
        return formBody.build();
    }

    // 返回异步请求的结果
    @SuppressWarnings("deprecation")
    public static void post(final String fun, Map<String, String> map,
                            final HttpResponseHandler httpResponse) {
        // appType starts at "1"; DataHolder.iscZgylsb gives "2", and DataHolder.iscZhyllm gives
        // "3" only when iscZgylsb is false, so if both flags are set the value is "2".
        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }
        RequestBody formBody = setRequestBody(map);
        // deviceId is sent empty while the preference "first_privacy_policy" is true, and it
        // counts as true when it has never been saved, so the real device id is sent only after
        // that preference has been stored as false.
        Request request = new Request.Builder().url(fun)
                .addHeader("token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("deviceId", BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true) ? "" : FrameworkLibManager.getDeviceId())
                .addHeader("version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
                .addHeader("source", "android")
                .addHeader("appType", appType)
                .post(formBody).build();
        // enqueue returns at once and runs the call on an OkHttp worker thread, so every callback
        // below starts off the main thread.
        Call call = mOkHttpClient.newCall(request);
        // Bound to the main looper rather than to the caller's looper, so this method can be
        // called from any thread and the handler still runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // -1 is the code for transport failures such as no connection or a
                        // timeout, which never produced an HTTP status.
                        httpResponse.onFailure(-1);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // The body is read here on the worker thread because string() does blocking I/O
                // and can be read only once; if reading fails, tempContent stays null and the null
                // check below handles it.
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx HTTP status is passed on as its own number, for example 404 or
                        // 502, before any attempt to parse the body.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }
                        try {
                            // The reply must be a JSON object whose "status" member holds a JSON
                            // string that Gson can map to ResultStatus; a body that is not JSON, a
                            // missing "status" key or any other exception in this block goes to
                            // the catch and reports -100.
                            JSONObject json = new JSONObject(tempContent);
                            ResultStatus status = new Gson().fromJson(json.getString("status"), ResultStatus.class);
                            int code = status.getCode();
                            String token = status.getToken();
                            // strErrorMsg is a static shared by all requests. It is reset to a
                            // fixed default on every parsed reply and replaced by the server's msg
                            // whenever code is not 200, so it always reflects the last reply
                            // handled on the main thread.
                            BaseRequestApi.strErrorMsg = "网络异常，请检查网络设置";
                            //判断请求 json 是否成功
                            if (code != 200) {
                                BaseRequestApi.strErrorMsg = status.getMsg();
                            }
                            //更新token
                            if (!TextUtils.isEmpty(token)) {
                                FrameworkLibManager.getLibListener().setToken(token);
                            }
                            //请求失败
                            if (code == 412) {
                                FrameworkLibManager.getLibListener().showResponse(3, false, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功未认证
                            if (code == 401) {
                                FrameworkLibManager.getLibListener().showResponse(2, true, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功已认证
                            if (code == 201) {
                                FrameworkLibManager.getLibListener().showResponse(1, true, tempContent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpResponse.onFailure(-100);
                            return;
                        }

                        // Reached only when the parse above succeeded, so for a null body this
                        // check runs after the try block has already finished.
                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 290", "url:" + fun + "\n response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 297", "url:" + fun + "\n response : " + tempContent);
                        }
                        // The raw body string is handed over unparsed; the handler is expected to
                        // read the "status" object and the payload itself.
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    /**
     * Posts a JSON body of the form {"data": value}, where value is the object itself or, with
     * flagAES set, the Base64 text of its encrypted byte form. A null object gives the body "{}".
     * Only the X-Nideshop-Token header is sent, and the reply is not checked for a "status"
     * object, so the token is not refreshed and strErrorMsg is not touched.
     */
    public static void postRestObject(final String fun, Object map, final HttpResponseHandler httpResponse) {
        // Captured before encryption replaces map, so the debug log can show the plain parameters.
        String paramMap = String.valueOf(map);
        JSONObject jsonParams = new JSONObject();
        if (map != null) {
            if (flagAES) {
                try {
                    map = Base64Util.encode(AES256Encryption.encrypt(MapStringUtil.toByteArray(map)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG_SHOW_LOG) {
                    TLog.d("net 279", "X-Nideshop-Token : ***");
                    TLog.d("net 278", "request new aes 1: " + fun + "?" + paramMap);
                    TLog.d("net 280", "request new aes 2: " + fun + "?data=" + map);
                }
            }
            // If encryption threw, map is still the original object, and JSONObject.put stores it
            // as it is.
            try {
                jsonParams.put("data", map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 解决url 地址中 = 问题
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        RequestBody body = RequestBody.create(JSON, jsonParams.toString());
        final Handler handler = new Handler(Looper.getMainLooper());
        // This log line is not guarded by DEBUG_SHOW_LOG, so it is written in every build.
        TLog.d("net 343", "request new aes 3: " + fun + "?" + gson.toJson(jsonParams));
        Request request = new Request.Builder().url(fun)
                .addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);

                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the HTTP status and a null body are checked here; any 2xx reply
                        // with a body goes straight to onSuccess.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }
                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 386", "url:" + fun + "\n response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 393", "url:" + fun + "\n response new : " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    /**
     * Same headers and reply handling as the form-based post, but the body is JSON: {"data":
     * "..."} with the optionally encrypted string, or "{}" when the input is null or empty.
     */
    public static void postRest(final String fun, String map, final HttpResponseHandler httpResponse) {
        Map<String, String> datas = new HashMap<>();
        if (!TextUtils.isEmpty(map)) {
            if (flagAES) {
                String param = map;
                try {
                    // When encryption throws, map keeps the plain text and is sent unencrypted.
                    map = Base64Util.encode(AES256Encryption.encrypt(map.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG_SHOW_LOG) {
                    TLog.d("net 423", "request param  : " + fun + "?" + param);
                    TLog.d("net 424", "request encode : " + fun + "?data=" + map);
                }
            }
            datas.put("data", map);
        }

        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBody body = RequestBody.create(JSON, gson.toJson(datas));

        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // The header set matches post exactly, including the empty deviceId until the privacy
        // preference is stored as false.
        Request request = new Request.Builder().url(fun)
                .addHeader("token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("deviceId", BasePreferences.getPrefs(true).getBoolean("first_privacy_policy", true) ? "" : FrameworkLibManager.getDeviceId())
                .addHeader("version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
                .addHeader("source", "android")
                .addHeader("appType", appType)
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);

                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Non-2xx statuses report their HTTP code; transport errors reported -1
                        // above; any problem with the body reports -100.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(tempContent);
                            ResultStatus status = new Gson().fromJson(json.getString("status"), ResultStatus.class);
                            int code = status.getCode();
                            String token = status.getToken();
                            // Same shared error-message rule as in post: reset to the default,
                            // then overwritten by the server msg for any code other than 200.
                            BaseRequestApi.strErrorMsg = "网络异常，请检查网络设置";
                            //判断请求 json 是否成功
                            if (code != 200) {
                                BaseRequestApi.strErrorMsg = status.getMsg();
                            }
                            //更新token
                            if (!TextUtils.isEmpty(token)) {
                                FrameworkLibManager.getLibListener().setToken(token);
                            }
                            //请求失败
                            if (code == 412) {
                                FrameworkLibManager.getLibListener().showResponse(3, false, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功未认证
                            if (code == 401) {
                                FrameworkLibManager.getLibListener().showResponse(2, true, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功已认证
                            if (code == 201) {
                                FrameworkLibManager.getLibListener().showResponse(1, true, tempContent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpResponse.onFailure(-100);
                            return;
                        }

                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 542", "url:" + fun + "\n response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 549", "request param  : " + fun + "\n response new : " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    /**
     * JSON body built as in postRest, but sent with the x-token, x-version, x-client, an empty
     * x-extension and appType headers instead of token, deviceId, version and source. Reply
     * handling adds one rule: a status code of 500 also ends in onFailure(-100).
     */
    public static void postOA(final String fun, String map, final HttpResponseHandler httpResponse) {
        Map<String, String> datas = new HashMap<>();
        if (!TextUtils.isEmpty(map)) {
            if (flagAES) {
                String param = map;
                try {
                    map = Base64Util.encode(AES256Encryption.encrypt(map.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG_SHOW_LOG) {
                    // The token value is masked as *** in this log line rather than printed.
                    TLog.d("net 511", "request new aes -OA:TOKEN: ***");
                    TLog.d("net 512", "request     : " + fun + "?data=" + param);
                    TLog.d("net 513", "request aes : " + fun + "?data=" + map);
                }
            }
            datas.put("data", map);
        }
        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }
        // 解决url 地址中 = 问题
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        RequestBody body = RequestBody.create(JSON, gson.toJson(datas));
        final Handler handler = new Handler(Looper.getMainLooper());
        // No deviceId header is sent here, so the privacy preference does not affect this request.
        Request request = new Request.Builder().url(fun)
                .addHeader("x-token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("x-version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
                .addHeader("x-client", "android")
                .addHeader("x-extension", "")
                .addHeader("appType", appType)
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);

                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(tempContent);
                            ResultStatus status = new Gson().fromJson(json.getString("status"), ResultStatus.class);
                            int code = status.getCode();
                            String token = status.getToken();
                            BaseRequestApi.strErrorMsg = "网络异常，请检查网络设置";
                            //判断请求 json 是否成功
                            if (code != 200) {
                                BaseRequestApi.strErrorMsg = status.getMsg();
                            }
                            //更新token
                            if (!TextUtils.isEmpty(token)) {
                                // As in the other status-checking variants, the token is saved
                                // before the failure branches, so a 412, 401 or 500 reply still
                                // stores a new token.
                                FrameworkLibManager.getLibListener().setToken(token);
                            }
                            //请求失败
                            if (code == 412) {
                                FrameworkLibManager.getLibListener().showResponse(3, false, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功未认证
                            if (code == 401) {
                                FrameworkLibManager.getLibListener().showResponse(2, true, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功已认证
                            if (code == 201) {
                                FrameworkLibManager.getLibListener().showResponse(1, true, tempContent);
                            }
                            // Checked after 201 and after the token update, so a 500 reply still
                            // sets strErrorMsg and a new token before failing with -100.
                            if (code == 500) {
                                httpResponse.onFailure(-100);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpResponse.onFailure(-100);
                            return;
                        }

                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 684", "url:" + fun + "\n response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 693", "url:" + fun + "\n response new -OA: " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    /**
     * Like postOA, with the same headers and reply handling, except that escape backslashes are
     * first stripped from the input and the prepared payload is decoded and parsed again only to
     * be logged.
     */
    public static void postOABean(final String fun, String map, final HttpResponseHandler httpResponse) {
        // 去除 map 中的\
        String data = StringUtils.removeEscapes(map);
        Map<String, String> datas = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            if (flagAES) {
                try {
                    data = Base64Util.encode(AES256Encryption.encrypt(data.getBytes()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (DEBUG_SHOW_LOG) {
                    TLog.d("net 724", "request     : " + fun + "?data=" + map);
                    TLog.d("net 725", "request aes : " + fun + "?data=" + data);
                }
            }

            // The result of this decrypt and parse is only logged and never used; any exception is
            // caught and printed, so this step cannot stop the request, and the value put into
            // "data" is the same whatever happens here.
            try {
                String decrypted = new String(AES256Encryption.decrypt(Base64Util.decode(data)));
                TLog.d("net 731", "request new aes ==== : " + decrypted);
                JSONObject jsonParams = new JSONObject(decrypted);
                TLog.d("net 733", "request new aes ==== : " + jsonParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With flagAES off, data is the stripped plain text; with it on and encryption
            // succeeding, it is the Base64 ciphertext.
            datas.put("data", data);
        }
        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }
        // 解决url 地址中 = 问题
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        RequestBody body = RequestBody.create(JSON, gson.toJson(datas));

        final Handler handler = new Handler(Looper.getMainLooper());
        // Written without a DEBUG_SHOW_LOG check, so the full body is logged in every build.
        TLog.d("net 752", "request new aes -OA: " + fun + "?" + gson.toJson(datas));
        Request request = new Request.Builder().url(fun)
                .addHeader("x-token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("x-version", "v" + FrameworkLibManager.getLibListener().getAppVersionName())
                .addHeader("x-client", "android")
                .addHeader("x-extension", "")
                .addHeader("appType", appType)
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same four outcomes as postRest: HTTP status code, -1 for transport
                        // errors, -100 for a failed parse or a 412/401 status, otherwise onSuccess
                        // with the raw body.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(tempContent);
                            ResultStatus status = new Gson().fromJson(json.getString("status"), ResultStatus.class);
                            int code = status.getCode();
                            String token = status.getToken();
                            BaseRequestApi.strErrorMsg = "网络异常，请检查网络设置";
                            //判断请求 json 是否成功
                            if (code != 200) {
                                BaseRequestApi.strErrorMsg = status.getMsg();
                            }
                            //更新token
                            if (!TextUtils.isEmpty(token)) {
                                FrameworkLibManager.getLibListener().setToken(token);
                            }
                            //请求失败
                            if (code == 412) {
                                FrameworkLibManager.getLibListener().showResponse(3, false, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功未认证
                            if (code == 401) {
                                FrameworkLibManager.getLibListener().showResponse(2, true, tempContent);
                                httpResponse.onFailure(-100);
                                return;
                            }
                            //请求成功已认证
                            if (code == 201) {
                                FrameworkLibManager.getLibListener().showResponse(1, true, tempContent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            httpResponse.onFailure(-100);
                            return;
                        }

                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 833", "url:" + fun + "\n response new is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 840", "url:" + fun + "\n response new -OA: " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    // 返回异步请求的结果
    public static void postMarket(final String fun, Map<String, String> map,
                                  final HttpResponseHandler httpResponse) {
        // map.toString() runs before anything else, so a null map throws here on the caller's
        // thread before any request is built.
        String paramMap = map.toString();
        // The map is turned into a JSON object text, for example {"id":"7"} for a single entry
        // id=7; with flagAES off this text is sent as the body.
        String jsonParams = new JSONObject(map).toString();

        if (flagAES) {
            try {
                // With flagAES set, the JSON text is encrypted, Base64-encoded and then
                // URL-encoded, so the body becomes that encoded text instead of a JSON object,
                // while the media type stays JSON.
                jsonParams = Base64Util.encode(AES256Encryption.encrypt(jsonParams.getBytes()));

                // urlencoder 转码
                jsonParams = URLEncoder.encode(jsonParams, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DEBUG_SHOW_LOG) {
                TLog.d("net 870", "request     : " + fun + "?data=" + paramMap);
                TLog.d("net 871", "request aes : " + fun + "?data=" + jsonParams);
            }
        }


        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }
        RequestBody body = RequestBody.create(JSON, jsonParams);

        final Handler handler = new Handler(Looper.getMainLooper());
        // Only X-Nideshop-Token and appType are sent; there is no deviceId, version or source
        // header.
        Request request = new Request.Builder().url(fun)
                .addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("appType", appType)
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // No "status" parsing is done in this variant, so neither the token nor
                        // strErrorMsg is updated; every 2xx reply with a body goes to onSuccess.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }

                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 923", "url:" + fun + "\n response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 930", "url:" + fun + "\n response : " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    // 返回异步请求的结果
    public static void postMarket(final String fun, String map,
                                  final HttpResponseHandler httpResponse) {
        // Same as the map overload but takes JSON text that is already built. With flagAES off the
        // string is sent unchanged as the body; with it on, it is sent as URL-encoded Base64
        // ciphertext, unless encryption throws, in which case the plain text is sent.
        if (flagAES) {
            String param = map;
            try {
                map = Base64Util.encode(AES256Encryption.encrypt(map.getBytes()));
                map = URLEncoder.encode(map, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DEBUG_SHOW_LOG) {
                TLog.d("net 961", "request     : " + fun + "?data=" + param);
                TLog.d("net 962", "request aes : " + fun + "?data=" + map);
            }
        }


        String appType = "1";
        if (DataHolder.iscZgylsb) {
            appType = "2";
        } else if (DataHolder.iscZhyllm) {
            appType = "3";
        }

        // The body is exactly the final value of map, with no {"data": ...} wrapper, unlike
        // postRest and postOA.
        RequestBody body = RequestBody.create(JSON, map);

        final Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(fun)
                .addHeader("X-Nideshop-Token", FrameworkLibManager.getLibListener().getUserToken())
                .addHeader("appType", appType)
                .post(body).build();
        Call call = mOkHttpClient.newCall(request);

        call.enqueue(new Callback() {
            // 请求失败时回调的方法
            @Override
            public void onFailure(final Call request, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpResponse.onFailure(-1);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                String temp = null;
                try {
                    temp = response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final String tempContent = temp;

                // 在这里使用Handler将结果转发给UI主线程
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Handled like the other postMarket overload: HTTP code on a non-2xx
                        // status, -100 for a null body, otherwise the raw body goes to onSuccess.
                        if (!response.isSuccessful()) {
                            httpResponse.onFailure(response.code());
                            return;
                        }

                        if (tempContent == null) {
                            if (DEBUG_SHOW_LOG) {
                                TLog.d("net 1014", "url:" + fun + "\n response is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                            }
                            httpResponse.onFailure(-100);
                            return;
                        }
                        if (DEBUG_SHOW_LOG) {
                            TLog.d("net 1021", "url:" + fun + "\n response : " + tempContent);
                        }
                        httpResponse.onSuccess(tempContent);
                    }
                });
            }
        });
    }

    /**
     * Runs the call with execute(), which blocks the calling thread until the reply arrives or a
     * timeout ends it, so it has to be called off the Android main thread. No headers are added,
     * and the reply is not checked for a "status" object.
     */
    @SuppressWarnings("deprecation")
    public static SynchronousData postSynchronous(String fun, Map<String, String> map) {
        SynchronousData tempSynchronousData = new SynchronousData();
        // Uses the same form encoding as the asynchronous post, so a null map sends an empty form.
        RequestBody formBody = setRequestBody(map);
        Request request = new Request.Builder().url(fun)
                .post(formBody)
                .build();
        Call call = mOkHttpClient.newCall(request);

        try {
            Response response = call.execute();
            // The body is read before the status check, so on a non-2xx reply it has already been
            // read but is not kept.
            String temp = response.body().string();

            // On a non-2xx status, resultData stays null and responseCode holds the HTTP status.
            // On success, responseCode is never set and stays 0.
            if (!response.isSuccessful()) {
                tempSynchronousData.setSuccessful(false);
                tempSynchronousData.setResponseCode(response.code());
            } else {
                tempSynchronousData.setSuccessful(true);
                tempSynchronousData.setResultData(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tempSynchronousData.setSuccessful(false);
            tempSynchronousData.setResponseCode(-1);
        }
        return tempSynchronousData;
    }

    /**
     * Result holder for postSynchronous. When isSuccessful is true, resultData holds the raw body.
     * When it is false, responseCode holds the HTTP status, or -1 for an exception. Fields left
     * unset keep Java defaults: false, 0 and null.
     */
    public static class SynchronousData implements Serializable {

        private boolean isSuccessful;
        private int responseCode;
        private String resultData;

        public int getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        public String getResultData() {
            return resultData;
        }

        public void setResultData(String resultData) {
            this.resultData = resultData;
        }

        public boolean isSuccessful() {
            return isSuccessful;
        }

        public void setSuccessful(boolean successful) {
            isSuccessful = successful;
        }
    }
}
