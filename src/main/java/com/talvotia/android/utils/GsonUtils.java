package com.talvotia.android.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson helpers. Every parse returns null when the text is empty or is not JSON of that shape, so
 * callers can null-check instead of catching.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException | ClassCastException e) {
            LogUtils.info("GsonUtils", "not " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return jsonToBean(json, clazz);
    }

    public static <T> T json2b(String json, Class<T> clazz) {
        return jsonToBean(json, clazz);
    }

    public static <T> T fromToJson(String json, Class<T> clazz) {
        return jsonToBean(json, clazz);
    }

    /** A JSON array of clazz items; null when it does not parse. */
    public static <T> List<T> jsonToBeanList(String json, Class<T> clazz) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    /**
     * The JSON of any object. Objects Gson cannot reflect on (platform types such as File, in logs)
     * give their toString instead.
     */
    public static String getJson(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            return String.valueOf(object);
        }
    }

    public static String objectToJson(Object object) {
        return getJson(object);
    }

    public static String parseMapToJson(Map<?, ?> map) {
        return getJson(map);
    }
}
