/*
 * Parses a flat JSON object of string ids and texts into a map keyed by the language code saved in
 * preferences, prefixing each id with "R_". Any failure is logged and yields an empty map, because
 * the language entry is added only after every key has been read.
 */
package com.valmeza.android.rws.ess.util;

import android.content.SharedPreferences;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.ESSApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LocalizedStrings extends BaseUtil {

    private static final String TAG = "w";

    public static Map<String, Map<String, String>> parseStrings(String localizedStr) {
        Map<String, Map<String, String>> stringMap = new HashMap<>();

        try {
            JSONObject jRes = new JSONObject(localizedStr);
            SharedPreferences preferences = ESSApplication.getInstance().getPreferences();
            // Falls back to "en-US" when no language is saved; every string lands under this one
            // key.
            String selectedLangId = preferences.getString("SELECTED_LANG_CODE", "en-US");
            Map<String, String> langStrings = new HashMap<>();
            for (Iterator<String> iterator = jRes.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                String value = jRes.getString(key);
                // {"12":"Save"} becomes the entry R_12 → Save.
                langStrings.put("R_" + key, value);
            }
            stringMap.put(selectedLangId, langStrings);
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
        return stringMap;
    }
}
