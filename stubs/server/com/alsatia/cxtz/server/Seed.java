// Replacement for the app's servers: reads their seed data (data/*.json, data/*.txt on the classpath).
package com.alsatia.cxtz.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

final class Seed {
    /** Seed times are Taizhou local times. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private Seed() {
    }

    /** The text of data/name, or null when there is no such file. */
    static String text(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("data/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonArray array(String name) {
        String text = text(name);
        if (text == null) {
            throw new IllegalStateException("missing seed data: data/" + name);
        }
        return JsonParser.parseString(text).getAsJsonArray();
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
