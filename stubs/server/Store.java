package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** In-memory data per area, seeded once from stubs/server/seed/<name>.json. */
public final class Store {
    private static final Map<String, JsonObject> AREAS = new HashMap<>();

    public static synchronized JsonObject area(String name) {
        return AREAS.computeIfAbsent(name, n -> {
            File f = new File("stubs/server/seed/" + n + ".json");
            try {
                return f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                throw new IllegalStateException(f + ": " + e);
            }
        });
    }
}
