/*
 * Gson type token capturing Map<Integer, ESSAvailWeekModel>; subclassing keeps both type
 * arguments, which erasure would otherwise drop.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class HoursWeekMapToken extends TypeToken<Map<Integer, ESSAvailWeekModel>> {
    final ESSAddAvailabilityHoursFragment fragment;

    HoursWeekMapToken(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
}
