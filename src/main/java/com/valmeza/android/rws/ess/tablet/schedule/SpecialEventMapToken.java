/*
 * Gson TypeToken subclass that captures the nested Map<String, Map<String,
 * ESSSpecialEventDataDao>> as a runtime Type and also holds a shift-details fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSpecialEventDataDao;

import java.util.Map;

class SpecialEventMapToken extends TypeToken<Map<String, Map<String, ESSSpecialEventDataDao>>> {
    final ESSShiftDetailsFragment fragment;

    SpecialEventMapToken(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
