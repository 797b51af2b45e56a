/*
 * Gson type token that captures ESSUnitBasicDetailsDAO for deserialization, created with a
 * reference to the audits details screen.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitBasicDetailsTypeToken2 extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ESSAuditsDetails details;

    UnitBasicDetailsTypeToken2(ESSAuditsDetails details) {
        this.details = details;

    }
}
