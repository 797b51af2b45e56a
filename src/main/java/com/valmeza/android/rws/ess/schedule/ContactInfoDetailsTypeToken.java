/*
 * Gson type token that captures ESSUnitContactInfoDetailsDAO for deserializing JSON into that
 * type, and holds the CalendarSyncDialog it receives.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class ContactInfoDetailsTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    final CalendarSyncDialog dialog;

    ContactInfoDetailsTypeToken(CalendarSyncDialog dialog) {
        this.dialog = dialog;
    }
}
