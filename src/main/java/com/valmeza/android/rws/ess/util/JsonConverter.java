/*
 * Turns a Gson JsonObject into a plain Map by printing it as JSON text and parsing that back with
 * StringMapTypeToken. A null input yields an empty HashMap.
 */
package com.valmeza.android.rws.ess.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class JsonConverter {
    public static Map<String, Object> toMap(JsonObject jsonObject) throws JsonIOException {
        Map<String, Object> map = new HashMap<>();
        if (null != jsonObject) {
            Gson gson = new Gson();
            // With Object values, Gson gives nested objects as maps and numbers as Double, so
            // {"n":1} maps n to 1.0.
            map = gson.fromJson(jsonObject.toString(), new StringMapTypeToken().getType());
        }
        return map;
    }
}
