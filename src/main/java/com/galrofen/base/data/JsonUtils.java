/*
 * Converts between JSON text and objects through one shared Gson instance that uses Gson's default
 * settings.
 */
package com.galrofen.base.data;

import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static  <T> String toJson(T object) {
        return gson.toJson(object);
    }
}
