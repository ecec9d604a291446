// Replacement for the app's servers: reads their seed data (data/*.json on the classpath).
package com.alsatia.cxtz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class Seed {
    /** Seed times are Taizhou local times. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private Seed() {
    }

    static JsonArray array(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("data/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The seed file's objects as instances of type, each key filling the field of that name. */
    static <T> List<T> list(String name, Class<T> type) {
        List<T> items = new ArrayList<>();
        for (JsonElement e : array(name)) {
            items.add(AppServer.GSON.fromJson(e, type));
        }
        return items;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** "yyyy-MM-dd HH:mm" (Taizhou time) as epoch milliseconds. */
    static long millis(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(ZONE).toInstant().toEpochMilli();
    }
}
