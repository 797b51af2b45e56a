/*
 * The same Gson TypeToken for ESSAssociateDetailsDAO, giving its Type through getType(); it keeps
 * a ShiftRespondFragment reference it never reads.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeTokenAlt extends TypeToken<ESSAssociateDetailsDAO> {
    final ShiftRespondFragment owner;

    AssociateDetailsTypeTokenAlt(ShiftRespondFragment owner) {
        this.owner =owner;
    }
}
