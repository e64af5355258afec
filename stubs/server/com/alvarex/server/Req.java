package com.alvarex.server;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to the in-memory server (see AppServer for the contract).
 */
public class Req {

    /** Thrown by requireUser() when TL-Token is missing or unknown; AppServer answers code 401. */
    public static class Unauthorized extends Exception {
        public Unauthorized() {
            super("请重新登录");
        }
    }

    /** A file part of a multipart body. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    public String method;
    public String path;
    /** query + urlencoded/multipart form fields */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** multipart file parts by field name */
    public final Map<String, Part> files = new LinkedHashMap<>();
    /** the body when it is a JSON object, else null */
    public JSONObject json;
    public byte[] body;
    /** user of the TL-Token header, null if none or unknown */
    public Db.User user;
    /** path part after a prefix route ("/api/sms/authCode/" + tail) */
    public String tail;
    final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public String header(String name) {
        return headers.get(name);
    }

    public Db.User requireUser() throws Unauthorized {
        if (user == null) {
            throw new Unauthorized();
        }
        return user;
    }

    /** A field from the form/query, else from the JSON body (as a string); null if absent. */
    public String param(String name) {
        String v = params.get(name);
        if (v == null && json != null && json.has(name) && !json.isNull(name)) {
            v = String.valueOf(json.opt(name));
        }
        return v;
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long longParam(String name, long def) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
