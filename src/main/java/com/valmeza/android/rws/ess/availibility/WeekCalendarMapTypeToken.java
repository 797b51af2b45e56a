/*
 * Captures the generic type, a TreeMap from String to lists of ESSWeekCalendarData, as a Gson
 * TypeToken subclass so Gson can build that map with its element types intact.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;

import java.util.ArrayList;
import java.util.TreeMap;

class WeekCalendarMapTypeToken extends TypeToken<TreeMap<String, ArrayList<ESSWeekCalendarData>>> {
    final ESSSelectWeekActivity activity;

    WeekCalendarMapTypeToken(ESSSelectWeekActivity selectWeekActivity) {
        activity = selectWeekActivity;
    }
}
