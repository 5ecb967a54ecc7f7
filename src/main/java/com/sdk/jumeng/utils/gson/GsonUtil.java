package com.sdk.jumeng.utils.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parsing returns null for input that is not valid JSON of the wanted type.
 */
public class GsonUtil {
    /**
     * One shared instance, and Gson is thread-safe for conversion.
     */
    public static Gson gson = new Gson();

    public static <T> T jsonToObj(String json, Class<T> cls) {
        try {
            // null or empty json returns null from Gson without throwing.
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToObj(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String objToJson(Object obj) {
        return gson.toJson(obj);
    }
}
