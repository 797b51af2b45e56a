/*
 * Captures ESSAssociateDetailsDAO as a Gson TypeToken type and keeps the shift request fragment
 * passed to its constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class OwnerAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ShiftRequestFragment owner;

    OwnerAssociateDetailsTypeToken(ShiftRequestFragment shiftrequestfragment)
    {
        super();
        owner = shiftrequestfragment;
    }
}
