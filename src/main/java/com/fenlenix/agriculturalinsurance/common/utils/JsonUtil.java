package com.fenlenix.agriculturalinsurance.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Gson 解析工具
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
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
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    public static HashMap<String, Object> toMap(String json) {
        return jsonToMap(json);
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
