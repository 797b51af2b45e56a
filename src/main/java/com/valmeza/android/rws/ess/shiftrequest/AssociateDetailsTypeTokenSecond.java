/*
 * Another Gson TypeToken capturing ESSAssociateDetailsDAO for getType(), bound to a
 * SwapShiftRespondFragment that it stores but does not use.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeTokenSecond extends TypeToken<ESSAssociateDetailsDAO> {
    final SwapShiftRespondFragment owner;

    AssociateDetailsTypeTokenSecond(SwapShiftRespondFragment owner) {
        this.owner=owner;
    }
}
