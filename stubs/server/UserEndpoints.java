package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsarex.app.userlib.config.UserRequestConst;


/**
 * Account endpoints: codes sent and checked, register, sign in, passwords, phones,
 * third-party binding, service staff. Every answer comes from the "user" store.
 */
final class UserEndpoints {

    static void register() {
        StubServer.register(StubServer.path(UserRequestConst.API_USER), UserEndpoints::user);
        StubServer.register(StubServer.path(UserRequestConst.API_USERSERVICE), UserEndpoints::userService);
        StubServer.register(StubServer.path(UserRequestConst.QUERY_GLOBAL_AREA_BY_PHONE), UserEndpoints::area);
    }

    private static JsonObject store() {
        return Store.area("user");
    }

    private static Object user(Request req) throws Refused {
        String method = req.require("method");
        switch (method) {
            case "getCode": {
                String phone = req.require("phone");
                boolean known = find(phone) != null;
                String type = req.require("type");
                if (type.equals("1") && known) throw new Refused("该手机号已注册");
                if ((type.equals("2") || type.equals("6")) && !known) throw new Refused(1102, "该手机号未注册");
                store().getAsJsonObject("codes").addProperty(phone, store().get("smsCode").getAsString());
                return "";
            }
            case "register": {
                String phone = req.require("phone");
                checkCode(phone, req.require("code"));
                if (find(phone) != null) throw new Refused("该手机号已注册");
                JsonObject u = new JsonObject();
                int id = store().get("nextId").getAsInt();
                store().addProperty("nextId", id + 1);
                u.addProperty("id", String.valueOf(id));
                u.addProperty("accountNo", phone);
                u.addProperty("passWord", req.require("passWord"));
                u.addProperty("areaCode", req.get("areaCode"));
                u.addProperty("areaId", req.get("areaId"));
                u.addProperty("isActive", 1);
                store().getAsJsonArray("users").add(u);
                return signedIn(u);
            }
            case "login": {
                JsonObject u = find(req.require("phone"));
                if (u == null || !u.get("passWord").getAsString().equals(req.require("passWord")))
                    throw new Refused("账号或密码错误");
                return signedIn(u);
            }
            case "loginByCode": {
                String phone = req.require("phone");
                checkCode(phone, req.require("code"));
                JsonObject u = find(phone);
                if (u == null) throw new Refused("该手机号未注册");
                return signedIn(u);
            }
            case "forgetPwd": {
                String phone = req.require("phone");
                checkCode(phone, req.require("code"));
                JsonObject u = find(phone);
                if (u == null) throw new Refused("该手机号未注册");
                u.addProperty("passWord", req.require("passWord"));
                return "";
            }
            case "changePhone": {
                JsonObject u = byId(req.require("userId"));
                if (u == null) throw new Refused("请先登录");
                if (!u.get("passWord").getAsString().equals(req.require("passWord"))) throw new Refused("密码错误");
                String phone = req.require("phone");
                if (find(phone) != null) throw new Refused("该手机号已被使用");
                checkCode(phone, req.require("code"));
                u.addProperty("accountNo", phone);
                return "";
            }
            case "bindMobile":
            case "thirdUserBindPhone": {
                String phone = req.require("phone");
                JsonObject u = find(phone);
                // bindMobile also sends the account's password
                if (u != null && req.get("passWord") != null && !u.get("passWord").getAsString().equals(req.get("passWord")))
                    throw new Refused("密码错误");
                checkCode(phone, req.require("code"));
                if (u == null) throw new Refused("该手机号未注册");
                u.addProperty(req.require("platformType"), req.require("uniqueId"));
                return signedIn(u);
            }
            case "thirdLogin": {
                String platform = req.require("platformType");
                String token = req.require("accessToken");
                for (JsonElement e : store().getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.has(platform) && u.get(platform).getAsString().equals(token)) return signedIn(u);
                }
                JsonObject bind = new JsonObject();
                bind.addProperty("toBind", "1");
                bind.addProperty("uniqueId", token);
                return bind;
            }
            default:
                throw new Refused("unknown method " + method);
        }
    }

    private static Object userService(Request req) throws Refused {
        String method = req.require("method");
        if (method.equals("list")) {
            JsonObject list = new JsonObject();
            list.add("userServicelist", store().getAsJsonArray("userServicelist"));
            return list;
        }
        // quickAuth: the typed phone must be the picked staff member's and the code must match
        String phone = req.require("phone");
        checkCode(phone, req.require("code"));
        for (JsonElement e : store().getAsJsonArray("userServicelist")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("id").getAsString().equals(req.require("servicerId")) && s.get("phone").getAsString().equals(phone)) {
                JsonObject u = byId(req.require("userId"));
                if (u == null) throw new Refused("请先登录");
                u.addProperty("servicerId", s.get("id").getAsString());
                return signedIn(u);
            }
        }
        throw new Refused("客服信息不符");
    }

    /** A user's phone answers with that user's area, any other number with the default area. */
    private static Object area(Request req) {
        String phone = req.get("phone") == null ? "" : req.get("phone");
        JsonObject u = find(phone);
        JsonObject area = store().getAsJsonObject("defaultArea");
        JsonObject answer = new JsonObject();
        answer.addProperty("id", u == null ? area.get("id").getAsString() : u.get("areaId").getAsString());
        answer.addProperty("areaCode", u == null ? area.get("areaCode").getAsString() : u.get("areaCode").getAsString());
        answer.addProperty("phone", phone);
        return answer;
    }

    /** The id of the user that signed in and got this token from the user endpoints. */
    static String userId(Request req) throws Refused {
        for (JsonElement e : store().getAsJsonArray("users")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (("token-" + id).equals(req.token)) return id;
        }
        throw new Refused("请先登录");
    }

    private static void checkCode(String phone, String code) throws Refused {
        JsonObject codes = store().getAsJsonObject("codes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(code)) throw new Refused("验证码错误");
        codes.remove(phone);
    }

    private static JsonObject signedIn(JsonObject u) {
        JsonObject answer = u.deepCopy();
        answer.remove("passWord");
        answer.addProperty("token", "token-" + u.get("id").getAsString());
        return answer;
    }

    private static JsonObject find(String phone) {
        for (JsonElement e : store().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("accountNo").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(String id) {
        JsonArray users = store().getAsJsonArray("users");
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }
}
