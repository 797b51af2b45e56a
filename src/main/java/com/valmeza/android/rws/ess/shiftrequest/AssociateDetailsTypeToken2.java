/*
 * Gson TypeToken that captures ESSAssociateDetailsDAO as its type argument and keeps a reference
 * to the creating ShiftRespondFragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
    final ShiftRespondFragment owner;

    AssociateDetailsTypeToken2(ShiftRespondFragment shiftRespondFragment) {
        owner = shiftRespondFragment;
    }
}
