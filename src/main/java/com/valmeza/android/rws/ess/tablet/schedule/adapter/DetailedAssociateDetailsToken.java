/*
 * Subclasses Gson's TypeToken so getType() reports ESSAssociateDetailsDAO, and keeps the
 * ESSScheduleDetailedAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class DetailedAssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedAssociateDetailsToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}
