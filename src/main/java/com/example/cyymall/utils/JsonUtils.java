/*
 * Wraps one shared Gson instance for converting between JSON text and objects. The two parsing
 * methods return null both for empty input and for malformed JSON, so callers cannot tell those
 * cases apart. The two serialisers pass straight through to Gson.
 */
package com.example.cyymall.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换：对象/列表 与 JSON 字符串互转
 */
public class JsonUtils {
    /**
     * Gson instances are thread-safe, so this single one is reused by every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * JSON 转对象，空串或格式错误返回 null
     */
    public static <T> T toJavaBean(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * JSON 转任意类型（如 new TypeToken<List<X>>(){}.getType()），空串或格式错误返回 null
     */
    public static <T> T fromJsonString(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static String ListToJsonString(List<?> list) {
        return GSON.toJson(list);
    }
}
