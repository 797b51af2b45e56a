/*
 * Gson type token for Map<Integer, ESSAvailWeekModel>, the same type as HoursWeekMapToken, holding
 * the add-hours fragment passed to it.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class WeekModelMapToken extends TypeToken<Map<Integer, ESSAvailWeekModel>> {
    final ESSAddAvailabilityHoursFragment fragment;

    WeekModelMapToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
