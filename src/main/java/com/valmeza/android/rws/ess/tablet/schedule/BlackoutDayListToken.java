/*
 * Gson TypeToken subclass that captures List<ESSBlackoutDayDao> as a runtime Type and also holds a
 * shift-details fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSBlackoutDayDao;

import java.util.List;

class BlackoutDayListToken extends TypeToken<List<ESSBlackoutDayDao>> {
    final ESSShiftDetailsFragment fragment;

    BlackoutDayListToken(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
