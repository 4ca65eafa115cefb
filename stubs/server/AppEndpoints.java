package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galtatec.common.net.CommonRequestApi;
import com.torsarex.app.config.RequestConst;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestConst;


/**
 * App endpoints: boot banners by type, ad switch and its exposure / click counts,
 * area codes grouped and filtered by keyword, manufacturer service phones, the signed-in user's
 * identity (1 hospital by default, 2 engineer). From the "app" store.
 */
final class AppEndpoints {
    static void register() {
        StubServer.register(StubServer.path(RequestConst.API_BANNER_URL), req -> {
            JsonObject data = new JsonObject();
            JsonElement list = store().getAsJsonObject("banners").get(req.require("type"));
            data.add("list", list == null ? new JsonArray() : list);
            return data;
        });
        StubServer.register(StubServer.path(CommonRequestApi.API_AD_ENABLED), req -> {
            JsonElement on = store().getAsJsonObject("adEnabled").get(req.require("code"));
            return on == null ? "0" : on.getAsString();
        });
        StubServer.register(StubServer.path(CommonRequestApi.API_AD_EXPOSURE), req -> count("adExposure", req.require("code")));
        StubServer.register(StubServer.path(CommonRequestApi.API_AD_CLICK), req -> count("adClick", req.require("code")));
        StubServer.register(StubServer.path(EquipmentRequestConst.QUERY_PHONE_GLOBAL_BY_GROUP), req -> {
            String keywords = req.get("keywords") == null ? "" : req.get("keywords").trim();
            JsonArray groups = new JsonArray();
            for (JsonElement g : store().getAsJsonArray("areaGroups")) {
                JsonObject group = g.getAsJsonObject().deepCopy();
                JsonArray list = new JsonArray();
                for (JsonElement a : group.getAsJsonArray("list")) {
                    JsonObject area = a.getAsJsonObject();
                    if (area.get("areaName").getAsString().contains(keywords) || area.get("areaCode").getAsString().contains(keywords)) {
                        list.add(area);
                    }
                }
                if (list.size() > 0) {
                    group.add("list", list);
                    groups.add(group);
                }
            }
            return groups;
        });
        StubServer.register(StubServer.path(EquipmentRequestConst.GET_IDENTITY), req -> {
            JsonElement identity = store().getAsJsonObject("identities").get(UserEndpoints.userId(req));
            return identity == null ? "1" : identity.getAsString();
        });
        StubServer.register(StubServer.path(EquipmentRequestConst.SET_IDENTITY), req -> {
            store().getAsJsonObject("identities").addProperty(UserEndpoints.userId(req), req.require("identity"));
            return "";
        });
        StubServer.register(StubServer.path(EquipmentRequestConst.GET_ALL_LETTER_COMPANY_LIST), req -> {
            JsonObject data = new JsonObject();
            data.add("result", store().getAsJsonArray("manufacturers"));
            return data;
        });
    }

    private static JsonObject store() {
        return Store.area("app");
    }

    private static int count(String area, String code) {
        JsonObject counts = store().getAsJsonObject(area);
        int n = counts.has(code) ? counts.get(code).getAsInt() + 1 : 1;
        counts.addProperty(code, n);
        return n;
    }
}
