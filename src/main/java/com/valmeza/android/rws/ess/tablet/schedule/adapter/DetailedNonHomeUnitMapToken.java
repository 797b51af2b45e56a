/*
 * Subclasses TypeToken so Gson sees Map<String, ESSNonHomeUnitDetailsDao> at runtime, mapping each
 * JSON object name to a parsed value, and keeps the given adapter.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class DetailedNonHomeUnitMapToken extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedNonHomeUnitMapToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}
