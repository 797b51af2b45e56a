/*
 * Gson TypeToken subclass that captures ESSScheduleContextDao as a runtime Type and also holds a
 * shift-details fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class ShiftContextDaoToken extends TypeToken<ESSScheduleContextDao> {
    final ESSShiftDetailsFragment fragment;

    ShiftContextDaoToken(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
