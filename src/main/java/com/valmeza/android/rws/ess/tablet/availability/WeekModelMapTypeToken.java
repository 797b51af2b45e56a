/*
 * Provides Gson with Map<Integer, ESSAvailWeekModel> for the select-hours fragment, the same
 * parameterized type that AvailWeekMapTypeToken and PendingWeekMapTypeToken capture.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class WeekModelMapTypeToken extends TypeToken<Map<Integer, ESSAvailWeekModel>> {
    final ESSAddAvailabilitySelectHoursFragment fragment;

    WeekModelMapTypeToken(ESSAddAvailabilitySelectHoursFragment fragment) {
        this.fragment = fragment;
    }
}
