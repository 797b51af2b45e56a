/*
 * Gson type token for a map from string keys to ESSDepartmentDAO, keeping the full generic type at
 * runtime.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDepartmentDAO;

import java.util.Map;

class DepartmentMapTypeToken extends TypeToken<Map<String, ESSDepartmentDAO>> {
    final AbsenceCalendarFragment fragment;

    DepartmentMapTypeToken(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
