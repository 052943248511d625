/*
 * Gson parsing helpers that share one Gson instance.
 */
package com.core.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T getResult(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a list of clazz.
     */
    public static <T> List<T> getResultList(String json, Class<T> clazz) {
        // The runtime List<clazz> type makes Gson build clazz elements; a bare List type would
        // leave it returning maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
