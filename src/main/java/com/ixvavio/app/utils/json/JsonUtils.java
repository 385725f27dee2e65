package com.ixvavio.app.utils.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON text to objects and back, with Gson. Text that is empty or not valid JSON gives null
 * (an object), an empty list or an empty map, never an exception.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** A JSON array as a list of the given element type. */
    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            List<T> parsed = GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (JsonSyntaxException e) {
            // not a JSON array: the list stays empty
        }
        return list;
    }

    /** A flat JSON object as a map of its keys to their values as text. */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            Map<String, String> parsed = GSON.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            if (parsed != null) {
                map.putAll(parsed);
            }
        } catch (JsonSyntaxException e) {
            // not a flat JSON object: the map stays empty
        }
        return map;
    }
}
