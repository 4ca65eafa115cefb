package server;

import java.util.Map;

public final class Request {
    public final String path;
    public final Map<String, String> params;
    /** The signed-in user's token header ("" when signed out). */
    public final String token;

    Request(String path, Map<String, String> params, String token) {
        this.path = path;
        this.params = params;
        this.token = token;
    }

    public String get(String key) {
        return params.get(key);
    }

    public String require(String key) throws Refused {
        String v = params.get(key);
        if (v == null || v.isEmpty()) throw new Refused(key + " is required");
        return v;
    }
}
