/*
 * Subclasses Gson's TypeToken so getType() reports ESSUnitBasicDetailsDAO, and keeps the
 * ESSOtherResponseAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitBasicDetailsToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ESSOtherResponseAdapter adapter;

    UnitBasicDetailsToken(ESSOtherResponseAdapter adapter) {
        this.adapter = adapter;
    }
}
