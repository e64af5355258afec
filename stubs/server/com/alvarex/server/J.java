package com.alvarex.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * org.json helpers without the checked JSONException of Android's org.json.
 */
public final class J {

    private J() {
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; a null value is stored as JSON null. */
    public static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JSONObject put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    public static JSONArray arr(Collection<?> items) {
        JSONArray a = new JSONArray();
        for (Object i : items) {
            a.put(i);
        }
        return a;
    }

    public static JSONObject parse(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A deep copy of o. */
    public static JSONObject copy(JSONObject o) {
        return parse(o.toString());
    }

    public static JSONObject at(JSONArray a, int i) {
        try {
            return a.getJSONObject(i);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
