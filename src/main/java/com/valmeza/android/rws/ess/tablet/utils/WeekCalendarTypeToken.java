/*
 * Subclasses Gson's TypeToken to capture the generic type List<ESSMobileWeekCalendarDAO>, which
 * getType() hands to the week calendar lookup.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;

import java.util.List;

class WeekCalendarTypeToken extends TypeToken<List<ESSMobileWeekCalendarDAO>> {
    final WeekCalendarAdapter adapter;

    WeekCalendarTypeToken(WeekCalendarAdapter adapter) {
        this.adapter = adapter;
    }
}
