/*
 * Gson TypeToken that captures the ESSUnitBasicDetailsDAO type and keeps the details activity
 * passed in.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitDetailsTypeToken2 extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ESSTimecardDetails details;

    UnitDetailsTypeToken2(ESSTimecardDetails details) {
        this.details = details;
    }
}
