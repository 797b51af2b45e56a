/*
 * Gson type token for a string-keyed map of string-to-string maps, keeping the nested generic type
 * at runtime.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedMapTypeToken extends TypeToken<Map<String, Map<String, String>>> {
    final AbsenceCalendarFragment fragment;

    NestedMapTypeToken(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
