/*
 * Gson TypeToken whose getType() yields the full Map<String, ESSNonHomeUnitDetailsDao> type rather
 * than a raw Map; it keeps the given adapter.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class FindWorkNonHomeUnitMapType extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
    final ESSFindWorkAdapter adapter;

    FindWorkNonHomeUnitMapType(ESSFindWorkAdapter adapter) {
        this.adapter = adapter;
    }
}
