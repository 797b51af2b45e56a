/*
 * Gives AvailabilityListCallback the Map<Integer, ESSAvailWeekModel> Type that it passes with
 * weekMap when caching it in ESSGlobalData.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAvailWeekModel;

import java.util.Map;

class PendingWeekMapTypeToken extends TypeToken<Map<Integer, ESSAvailWeekModel>> {
    final AvailabilityListCallback outer;

    PendingWeekMapTypeToken(AvailabilityListCallback outer) {
        this.outer = outer;
    }
}
