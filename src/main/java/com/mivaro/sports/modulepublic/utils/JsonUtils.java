/*
 * Converts objects to and from JSON with one Gson instance shared by every call.
 */
package com.mivaro.sports.modulepublic.utils;

import com.google.gson.Gson;

/**
 * 对象与json串互转。
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> tClass) {
        return GSON.fromJson(json, tClass);
    }
}
