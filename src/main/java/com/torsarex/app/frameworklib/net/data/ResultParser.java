/*
 * Parsing and dispatch happen inside the constructor, so a subclass's callbacks run before its own
 * constructor body and field initializers.
 */
package com.torsarex.app.frameworklib.net.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** 解析 {"status":{code,msg,token},"data":...}：成功把 data 交给 onSuccess */
public abstract class ResultParser {
    public ResultParser(String response) {
        JsonObject json = JsonParser.parseString(response).getAsJsonObject();
        JsonObject status = json.getAsJsonObject("status");
        int code = status.get("code").getAsInt();
        // Both 200 and 201 count as success; 401 is routed to onTokenFail.
        if (code == 200 || code == 201) {
            JsonElement data = json.get("data");
            // data is passed on as text: missing or JSON null becomes "null", a string or number
            // its bare value so "abc" arrives without quotes, and an object or array its JSON.
            onSuccess(data == null || data.isJsonNull() ? "null"
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        } else if (code == 401) {
            onTokenFail();
        } else {
            // A status without msg gives an empty message; malformed JSON or a missing status
            // throws from the constructor.
            onFail(code, status.has("msg") ? status.get("msg").getAsString() : "");
        }
    }

    public abstract void onSuccess(String json);

    public abstract void onFail(int errorCode, String msg);

    public abstract void onTokenFail();
}
