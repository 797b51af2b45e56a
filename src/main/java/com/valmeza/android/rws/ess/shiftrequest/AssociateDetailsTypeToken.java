/*
 * A Gson TypeToken subclass that captures ESSAssociateDetailsDAO, so getType() yields that type;
 * the owning SwapShiftRespondFragment is only stored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final SwapShiftRespondFragment owner;

    AssociateDetailsTypeToken(SwapShiftRespondFragment owner) {
        this.owner=owner;
    }
}
