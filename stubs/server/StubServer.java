package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.encrypt.AES256Encryption;
import com.torsarex.app.frameworklib.net.encrypt.Base64Util;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small replacement of the app's backend on 127.0.0.1 (port from BaseRequestConst / stub.base).
 * Replies {"status":{"code":200,"msg":"ok"},"data":<answer>}; a Refused gives its code and message.
 */
public final class StubServer {
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;

    public static synchronized void start() {
        if (server != null) return;
        AppEndpoints.register();
        MediaEndpoints.register();
        UserEndpoints.register();
        WebEndpoints.register();
        BiddingEndpoints.register();
        SearchEndpoints.register();
        PayEndpoints.register();
        try {
            int port = URI.create(BaseRequestConst.BASE).getPort();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static List<String> requests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    /** The path of url as the server reads it from the request line (a "//" start reads as an authority). */
    static String path(String url) {
        try {
            return URI.create(new java.net.URL(url).getFile()).getPath();
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }

    public static void register(String path, Endpoint e) {
        ENDPOINTS.put(path, e);
    }

    private static void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        java.io.File file = new java.io.File("stubs/server/seed" + path);
        if (!file.isFile()) file = new java.io.File("target/stub" + path);
        if (path.startsWith("/static/") && file.isFile()) {
            REQUESTS.add(ex.getRequestMethod() + " " + path);
            ex.sendResponseHeaders(200, file.length());
            try (OutputStream os = ex.getResponseBody()) {
                java.nio.file.Files.copy(file.toPath(), os);
            }
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            merge(JsonParser.parseString(body), params);
        } else if (body.contains("=")) {
            form(body, params);
        } else if (!body.isEmpty()) {
            params.put("data", URLDecoder.decode(body, "UTF-8"));
        }
        String data = params.get("data");
        if (data != null) {
            String plain = data.startsWith("{") || data.startsWith("[") ? data : decrypt(data);
            if (plain != null && plain.startsWith("{")) merge(JsonParser.parseString(plain), params);
        }
        REQUESTS.add(ex.getRequestMethod() + " " + path + " " + params);
        JsonObject status = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        Endpoint e = ENDPOINTS.get(path);
        int http = 200;
        if (e == null) {
            http = 404;
            status.addProperty("code", 404);
            status.addProperty("msg", "no endpoint " + path);
        } else {
            try {
                reply.add("data", new Gson().toJsonTree(e.answer(new Request(path, params, ex.getRequestHeaders().getFirst("token")))));
                status.addProperty("code", 200);
                status.addProperty("msg", "ok");
            } catch (Refused r) {
                status.addProperty("code", r.code);
                status.addProperty("msg", r.getMessage());
            } catch (RuntimeException r) {
                http = 500;
                status.addProperty("code", 500);
                status.addProperty("msg", String.valueOf(r));
            }
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String decrypt(String data) {
        try {
            return new String(AES256Encryption.decrypt(Base64Util.decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static void form(String raw, Map<String, String> params) throws java.io.UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void merge(JsonElement json, Map<String, String> params) {
        if (!json.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : json.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            params.put(en.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }
}
