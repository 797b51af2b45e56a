/*
 * Gson type token for ESSAssociateDetailsDAO whose getType() yields the full generic type; it also
 * holds a MyShiftDetailsFragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken3 extends TypeToken<ESSAssociateDetailsDAO> {
    final MyShiftDetailsFragment owner;

    AssociateDetailsTypeToken3(MyShiftDetailsFragment owner) {
        this.owner = owner;
    }
}
