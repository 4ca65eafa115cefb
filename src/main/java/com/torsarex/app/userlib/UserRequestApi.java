/*
 * Builds the user module's requests and parses their replies. Each asynchronous call creates a
 * JsonObject, mostly started by params with a "method" name, adds its fields and passes it to
 * post. post sends the JSON text and unwraps the status and data parts into the caller's model.
 * Overloads without area arguments fill in area code "86" and area id "43". uploadImage is the
 * only blocking call: it reads a file, sends it Base64-encoded and parses the data part itself.
 */
package com.torsarex.app.userlib;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.userlib.config.UserRequestConst;
import com.torsarex.app.userlib.model.GlobalAreaByPhone;
import com.torsarex.app.userlib.model.ListImageModel;
import com.torsarex.app.userlib.model.ListUserServiceModel;
import com.torsarex.app.userlib.model.UserInfoModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户模块接口：验证码、注册、登录、找回密码、换绑手机、第三方绑定、客服
 * 请求体为 data={"method":..., 参数...}，返回 {"status":{code,msg,token},"data":...}
 */
public class UserRequestApi
{
    /** 获取验证码 type：1 注册 2 找回密码 3 绑定 4 换手机 5 快速认证 6 验证码登录 */
    public static void getCode(String type, String phone, BaseRequestApi.ResponseMoldel<String> response)
    {
        // Delegates with the default area code "86" and area id "43". The other short overloads
        // below do the same.
        getCode(type, phone, "86", "43", response);
    }

    public static void getCode(String type, String phone, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<String> response)
    {
        // For example, type "1" sends
        // {"method":"getCode","type":"1","phone":…,"areaCode":"86","areaId":"43"}.
        JsonObject p = params("getCode");
        p.addProperty("type", type);
        p.addProperty("phone", phone);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        // With String.class, post reads data as text, so the caller gets the raw string, or ""
        // when data is missing or JSON null.
        post(UserRequestConst.API_USER, p, String.class, response);
    }

    public static void register(String phone, String password, String code, String yaoqingma, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        register(phone, password, code, yaoqingma, "86", "43", response);
    }

    public static void register(String phone, String password, String code, String yaoqingma, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        JsonObject p = params("register");
        p.addProperty("phone", phone);
        // The server expects the field names passWord and inviteCode.
        p.addProperty("passWord", password);
        p.addProperty("code", code);
        p.addProperty("inviteCode", yaoqingma);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    public static void forgetPwd(String phone, String password, String code, BaseRequestApi.ResponseMoldel<Object> response)
    {
        forgetPwd(phone, password, code, "86", "43", response);
    }

    public static void forgetPwd(String phone, String password, String code, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<Object> response)
    {
        JsonObject p = params("forgetPwd");
        p.addProperty("phone", phone);
        p.addProperty("passWord", password);
        p.addProperty("code", code);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        // With Object.class, Gson turns data into its generic types, for example a map for a JSON
        // object.
        post(UserRequestConst.API_USER, p, Object.class, response);
    }

    public static void changePhone(String phone, String code, String password, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<Object> response)
    {
        JsonObject p = params("changePhone");
        // The id comes from the stored user. If no user is stored, an empty string is sent and
        // nothing fails locally.
        p.addProperty("userId", userId());
        p.addProperty("phone", phone);
        p.addProperty("code", code);
        p.addProperty("passWord", password);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        post(UserRequestConst.API_USER, p, Object.class, response);
    }

    public static void bindMobile(String type, String uid, String nickName, String headUrl, String phone, String password, String code, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        // Unlike thirdUserBindPhone, this request carries no area fields.
        JsonObject p = params("bindMobile");
        p.addProperty("platformType", type);
        p.addProperty("uniqueId", uid);
        p.addProperty("nickName", nickName);
        p.addProperty("headUrl", headUrl);
        p.addProperty("phone", phone);
        p.addProperty("passWord", password);
        p.addProperty("code", code);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    public static void queryGlobalAreaByPhone(String phone, BaseRequestApi.ResponseMoldel<GlobalAreaByPhone> response)
    {
        // No "method" field here: this request goes to its own URL, not API_USER.
        JsonObject p = new JsonObject();
        p.addProperty("phone", phone);
        post(UserRequestConst.QUERY_GLOBAL_AREA_BY_PHONE, p, GlobalAreaByPhone.class, response);
    }

    public static void loginAppByCode(String phone, String code, String source, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        // The method name sent is "loginByCode".
        JsonObject p = params("loginByCode");
        p.addProperty("phone", phone);
        p.addProperty("code", code);
        p.addProperty("source", source);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    public static void login(String phone, String password, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        JsonObject p = params("login");
        p.addProperty("phone", phone);
        p.addProperty("passWord", password);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    public static void thridLogin(String platformType, String accessToken, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        // Only the platform type and access token are sent, with no area fields.
        JsonObject p = params("thirdLogin");
        p.addProperty("platformType", platformType);
        p.addProperty("accessToken", accessToken);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    public static void thirdUserBindPhone(String uniqueId, String phone, String code, String platformType, String areaCode, String areaId, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        JsonObject p = params("thirdUserBindPhone");
        p.addProperty("uniqueId", uniqueId);
        p.addProperty("phone", phone);
        p.addProperty("code", code);
        p.addProperty("platformType", platformType);
        p.addProperty("areaCode", areaCode);
        p.addProperty("areaId", areaId);
        post(UserRequestConst.API_USER, p, UserInfoModel.class, response);
    }

    /** 快速认证：由所选客服认证 */
    public static void getRenZhengList(String hospitalId, String type, String servicerId, String phone, String code, BaseRequestApi.ResponseMoldel<UserInfoModel> response)
    {
        // Goes to API_USERSERVICE rather than API_USER, carrying the current user id together with
        // the chosen servicer.
        JsonObject p = params("quickAuth");
        p.addProperty("userId", userId());
        p.addProperty("hospitalId", hospitalId);
        p.addProperty("type", type);
        p.addProperty("servicerId", servicerId);
        p.addProperty("phone", phone);
        p.addProperty("code", code);
        post(UserRequestConst.API_USERSERVICE, p, UserInfoModel.class, response);
    }

    public static void getKeFuList(BaseRequestApi.ResponseMoldel<ListUserServiceModel> response)
    {
        // The request body carries only the method name "list".
        post(UserRequestConst.API_USERSERVICE, params("list"), ListUserServiceModel.class, response);
    }

    /** 同步上传图片（在子线程调用），失败返回 null */
    public static ListImageModel uploadImage(String path)
    {
        Map<String, String> map = new HashMap<>();
        // Only the file name is sent, without its folder; for example, "/sdcard/a/b.jpg" gives
        // "b.jpg".
        map.put("name", new File(path).getName());
        try
        {
            // Reads the whole file into memory and encodes it as one Base64 line. Files and toPath
            // need Android API level 26 or higher.
            map.put("file", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
        }
        catch (IOException e)
        {
            // A missing or unreadable file returns null before any request is made.
            return null;
        }
        // Blocks the calling thread until the reply arrives, which is why this must run on a
        // worker thread.
        HttpComponent.SynchronousData result = HttpComponent.postSynchronous(UserRequestConst.API_UPLOAD_IMAGE, map);
        if (!result.isSuccessful())
        {
            return null;
        }
        // Only the data part is read and the status part is not examined. A reply that is not a
        // JSON object throws instead of returning null.
        JsonElement data = JsonParser.parseString(result.getResultData()).getAsJsonObject().get("data");
        return BaseRequestApi.gson.fromJson(data, ListImageModel.class);
    }

    private static String userId()
    {
        UserInfoModel user = UserPreferences.getUserInfo();
        // Returns "" when no user is stored.
        return user == null ? "" : user.getId();
    }

    private static JsonObject params(String method)
    {
        // Each method-based request starts here, so "method" is always the first key in the body.
        JsonObject p = new JsonObject();
        p.addProperty("method", method);
        return p;
    }

    private static <T> void post(String url, JsonObject params, final Class<T> type, final BaseRequestApi.ResponseMoldel<T> response)
    {
        // The JSON is sent as its text form. Transport failures and server status codes both end
        // in response.onFailure, each in its own way.
        HttpComponent.post(url, params.toString(), new HttpResponseHandler()
        {
            @Override
            public void onSuccess(String content)
            {
                // Expects an object with a status object holding code. A reply without these
                // throws inside this handler and does not reach onFailure.
                JsonObject json = JsonParser.parseString(content).getAsJsonObject();
                JsonObject status = json.getAsJsonObject("status");
                int code = status.get("code").getAsInt();
                // For example, {"status":{"code":401,"msg":"…"}} gives onFailure(401, msg), and
                // data is never read.
                if (code != 200)
                {
                    response.onFailure(code, status.get("msg").getAsString());
                    return;
                }
                JsonElement data = json.get("data");
                // For String, data is read as text, and a missing or null data gives "". For other
                // types Gson maps data, for example an object into UserInfoModel, and gives null
                // for a missing element.
                T model = type == String.class ? type.cast(data == null || data.isJsonNull() ? "" : data.getAsString())
                        : BaseRequestApi.gson.fromJson(data, type);
                response.onSuccess(model);
            }

            @Override
            public void onFailure(int statusCode)
            {
                // HTTP-level failures pass the status code along with the shared message
                // strErrorMsg.
                response.onFailure(statusCode, BaseRequestApi.strErrorMsg);
            }
        });
    }
}
