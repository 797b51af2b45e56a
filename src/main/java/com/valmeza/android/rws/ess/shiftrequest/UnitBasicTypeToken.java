/*
 * Gson type token whose getType() yields ESSUnitBasicDetailsDAO. ResponseAdapter passes it to
 * ESSDataLookups.getGlobalValue to read UNIT_BASIC_DETAILS; the adapter and fragment references
 * are only stored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitBasicTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final OtherResponseFragment.ResponseAdapter adapter;
    final OtherResponseFragment outerFragment;

    UnitBasicTypeToken(OtherResponseFragment.ResponseAdapter adapter, OtherResponseFragment outerFragment) {
        super();
        this.adapter = adapter;
        this.outerFragment = outerFragment;
    }
}
