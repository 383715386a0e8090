package com.veldaro.sdk.core.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a key of a JSON object: 0 or null when the object or the key is missing.
 */
public class JSONUtils {

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static String getString(JSONObject object, String key) {
        return object == null || !object.has(key) ? null : object.optString(key);
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }
}
