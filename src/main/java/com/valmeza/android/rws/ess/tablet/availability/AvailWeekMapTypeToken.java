/*
 * Captures the generic type Map<Integer, ESSAvailWeekModel> so Gson's getType() can return it; the
 * fragment reference is stored but not read here.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class AvailWeekMapTypeToken extends TypeToken<Map<Integer, ESSAvailWeekModel>>{
    final ESSAddAvailabilitySelectHoursFragment fragment;

    AvailWeekMapTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
