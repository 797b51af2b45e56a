/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO, captured through this subclass;
 * the request reference is only stored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSMainOtherShiftRequest request;

    AssociateTypeToken(ESSMainOtherShiftRequest request) {
        super();
        this.request = request;
    }
}
