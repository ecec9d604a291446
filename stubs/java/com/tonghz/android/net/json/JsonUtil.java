// Stand-in for com.tonghz.android.net.json.JsonUtil (tonghz base library): JSON to and from objects with Gson.
package com.tonghz.android.net.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
