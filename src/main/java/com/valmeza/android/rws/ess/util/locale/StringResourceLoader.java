/*
 * Looks up the string table for the selected language code (default en_US) in the map parsed from
 * the STRING_RESOURCE_MAP preference, and passes it with the matching Locale to
 * FontInjector.setStrings. Nothing is applied when the table is missing or empty, and any
 * exception is logged instead of thrown.
 */
package com.valmeza.android.rws.ess.util.locale;

import app.collections.CollectionUtil;

import android.content.SharedPreferences;

import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.util.DeviceUtils;
import com.valmeza.android.rws.ess.util.LocalizedStrings;

import d.a.a.FontInjector;

import app.logging.FileLogger;

import java.util.Locale;
import java.util.Map;

public class StringResourceLoader {
    private static final String logTag = "$" + StringResourceLoader.class.getSimpleName() + "$";

    public static void applyLocale() {

        try {
            SharedPreferences preferences = ESSApplication.getAppInstance().getPreferences();

            String languageCode = preferences.getString("SELECTED_LANG_CODE", "en_US");
            Map<String, ?> map = LocalizedStrings.parseStrings(preferences.getString("STRING_RESOURCE_MAP", ""));

            // A stored entry that is not a map throws ClassCastException here, which the catch
            // below logs.
            Map<String, String> stringMap = (Map<String, String>) map.get(languageCode);
            Locale currentLocale = null;

            if (languageCode != null) {
                currentLocale = DeviceUtils.toLocale(languageCode);
            }

            if (!CollectionUtil.isEmptyMap(stringMap) && currentLocale != null) {
                FontInjector.setStrings(currentLocale, stringMap);
            }
        } catch (Exception e) {
            FileLogger.logError(logTag, e);
        }

    }
}
