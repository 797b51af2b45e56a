/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a runtime Type and also holds a
 * schedule fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ScheduleAssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSScheduleFragment fragment;

    ScheduleAssociateDetailsToken(ESSScheduleFragment fragment) {
        this.fragment = fragment;
    }
}
