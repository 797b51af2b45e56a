/*
 * Gson type token whose getType() yields Map<?, ESSAdvSummaryDao>, a map of ESSAdvSummaryDao
 * values with a wildcard key type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

import java.util.Map;

class ShiftAdvSummaryMapTypeToken extends TypeToken<Map<?, ESSAdvSummaryDao>> {
    final ESSShiftDetailsFragment fragment;

    ShiftAdvSummaryMapTypeToken(ESSShiftDetailsFragment ess_shift_details_fragment) {
        super();
        this.fragment = ess_shift_details_fragment;
    }
}
