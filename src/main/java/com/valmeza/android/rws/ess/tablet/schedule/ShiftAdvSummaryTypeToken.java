/*
 * Gson type token whose getType() yields ESSAdvSummaryDao; the fragment field does not change the
 * reported type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class ShiftAdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
    final ESSShiftDetailsFragment fragment;

    ShiftAdvSummaryTypeToken(ESSShiftDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
