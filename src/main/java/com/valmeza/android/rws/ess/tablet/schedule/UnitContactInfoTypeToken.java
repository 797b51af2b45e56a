/*
 * Captures ESSUnitContactInfoDetailsDAO as a Gson TypeToken for typed lookups through getType();
 * the constructor only stores the given CalendarSyncFragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class UnitContactInfoTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    final CalendarSyncFragment host;

    UnitContactInfoTypeToken(CalendarSyncFragment calendarSyncFragment) {
        this.host = calendarSyncFragment;
    }
}
