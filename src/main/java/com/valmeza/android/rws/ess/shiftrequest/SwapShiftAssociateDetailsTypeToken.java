/*
 * Gson type token for ESSAssociateDetailsDAO, whose getType() gives the generic type, holding its
 * SwapShiftRespondFragment owner.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SwapShiftAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final SwapShiftRespondFragment owner;

    SwapShiftAssociateDetailsTypeToken(SwapShiftRespondFragment owner) {
        this.owner = owner;
    }
}
