/*
 * Gson type token that captures ESSAssociateDetailsDAO for deserializing JSON into that type, and
 * holds the WeekScheduleFragment it receives.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final WeekScheduleFragment fragment;

    AssociateDetailsTypeToken(WeekScheduleFragment fragment) {
        this.fragment = fragment;
    }
}
