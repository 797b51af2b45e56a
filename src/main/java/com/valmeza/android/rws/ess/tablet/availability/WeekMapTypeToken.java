/*
 * Captures the generic type Map<Integer, ESSAvailWeekModel> for Gson, since subclassing TypeToken
 * keeps the type arguments after erasure, and it also holds a reference to an hours fragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class WeekMapTypeToken extends TypeToken<Map<Integer, ESSAvailWeekModel>> {
    final ESSAddAvailabilityHoursFragment fragment;
    WeekMapTypeToken(ESSAddAvailabilityHoursFragment fragment){
        super();
        this.fragment = fragment;
    }
}
