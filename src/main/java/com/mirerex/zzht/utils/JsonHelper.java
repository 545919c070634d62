/*
 * Wraps org.json so that a null object or missing key gives 0, "" or null instead of throwing.
 * loadJSON turns null or malformed text into an empty object, so chained lookups keep working.
 */
package com.mirerex.zzht.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 取值：取不到时返回默认值（0、""、null），不抛异常
 */
public class JsonHelper {

    /**
     * 解析失败时返回空的 JSONObject
     */
    public static JSONObject loadJSON(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    public static int getInt(JSONObject obj, String key) {
        // optInt also converts numeric strings, e.g. "12" gives 12. Non-numeric values give 0.
        return obj == null ? 0 : obj.optInt(key);
    }

    public static double getDouble(JSONObject obj, String key) {
        return obj == null ? 0 : obj.optDouble(key, 0);
    }

    public static String getString(JSONObject obj, String key) {
        // A missing key gives "". A JSON null value comes back as the text "null".
        return obj == null ? "" : obj.optString(key);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        // Unlike the number and string getters, these return null when the value is missing or of
        // another type, so callers must check.
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }
}
