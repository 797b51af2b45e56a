/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO for typed lookups, created with a
 * ShiftRequestFragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken6 extends TypeToken<ESSAssociateDetailsDAO> {
    final ShiftRequestFragment fragment;

    AssociateDetailsTypeToken6(ShiftRequestFragment fragment) {
        this.fragment = fragment;
    }
}
