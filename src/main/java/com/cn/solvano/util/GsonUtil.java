package com.cn.solvano.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON text (usually a reply's data re-serialised with Gson) into beans.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * A JSON object into one bean of clazz.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * A JSON array, e.g. [{"id":1},{"id":2}], into a list of clazz.
     */
    public static <T> List<T> parseJsonArrToList(String json, Class<T> clazz) {
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        return toList(array, clazz);
    }

    /**
     * The array under key of a JSON object, e.g. key "data" of {"data":[...]}, into a list of
     * clazz.
     */
    public static <T> List<T> parseJsonToList(String json, String key, Class<T> clazz) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        return toList(object.getAsJsonArray(key), clazz);
    }

    private static <T> List<T> toList(JsonArray array, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
