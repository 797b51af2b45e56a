/*
 * Gson TypeToken subclass that captures ESSUnitBasicDetailsDAO as its type for deserialization.
 * The token never reads the activity it stores.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ESSPayResultDetails activity;
    UnitDetailsTypeToken(final ESSPayResultDetails activity) {
        this.activity = activity;
    }
}
