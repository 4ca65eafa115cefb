package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.userlib.config.UserRequestConst;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * Media endpoints: an audio or image upload (name, file as Base64) is stored under
 * target/stub/static/upload/ and answered with the address where the server serves it back.
 */
final class MediaEndpoints {
    static final File UPLOADS = new File("target/stub/static/upload");

    static void register() {
        StubServer.register(StubServer.path(UserRequestConst.API_UPLOAD_IMAGE_BIG_WIDTH), req -> {
            JsonObject data = new JsonObject();
            data.addProperty("url", store(req));
            return data;
        });
        StubServer.register(StubServer.path(UserRequestConst.API_UPLOAD_IMAGE), req -> {
            JsonObject image = new JsonObject();
            image.addProperty("imageurl", store(req));
            JsonArray list = new JsonArray();
            list.add(image);
            JsonObject data = new JsonObject();
            data.add("imageList", list);
            return data;
        });
    }

    /** Stores the uploaded file and gives the address that serves it back. */
    private static String store(Request req) throws Refused {
        byte[] bytes = Base64.getDecoder().decode(req.get("file") == null ? "" : req.get("file"));
        UPLOADS.mkdirs();
        String name = UPLOADS.list().length + "_" + new File(req.require("name")).getName();
        try {
            Files.write(new File(UPLOADS, name).toPath(), bytes);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return BaseRequestConst.BASE + "/static/upload/" + name;
    }
}
