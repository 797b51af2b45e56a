/*
 * Gson type token for ESSAssociateDetailsDAO; OtherShiftRequestAdapter creates one, passing
 * itself, to get the Type for its associate data lookup.
 */
package com.valmeza.android.rws.ess.shiftrequest.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AdapterAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final OtherShiftRequestAdapter outerAdapter;

    AdapterAssociateDetailsTypeToken(OtherShiftRequestAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }
}
