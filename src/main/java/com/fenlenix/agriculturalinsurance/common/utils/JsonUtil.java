/*
 * Wraps one shared, thread-safe Gson instance for parsing and serialising. The fromJson variants
 * turn parse errors into null, while jsonToMap lets them throw.
 */
package com.fenlenix.agriculturalinsurance.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Gson 解析工具
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 不是所需的 JSON 时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // Gson returns null for a null or empty input, so null can mean either absent or
            // malformed JSON.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T jsonToList(String json, Type type) {
        return fromJson(json, type);
    }

    /**
     * 数字解析为 Double
     */
    public static HashMap<String, Object> jsonToMap(String json) {
        // For example, {"id":5} yields the key id with value 5.0.
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    public static HashMap<String, Object> toMap(String json) {
        return jsonToMap(json);
    }

    public static String objectToJson(Object object) {
        // Null fields are left out of the output, as Gson does by default.
        return gson.toJson(object);
    }
}
