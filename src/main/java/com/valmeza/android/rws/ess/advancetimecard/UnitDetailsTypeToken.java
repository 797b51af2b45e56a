/*
 * Gson type token for ESSUnitBasicDetailsDAO, so Gson can parse JSON into one unit-details object.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ESSAuditsDetails owner;

    UnitDetailsTypeToken(ESSAuditsDetails owner) {
        this.owner = owner;
    }
}
