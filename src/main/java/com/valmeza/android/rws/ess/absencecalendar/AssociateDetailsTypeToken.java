/*
 * Gson type token for ESSAssociateDetailsDAO. Subclassing TypeToken keeps the generic type
 * available at runtime for deserialization.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final AbsenceCalendarFragment fragment;

    AssociateDetailsTypeToken(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }
}
