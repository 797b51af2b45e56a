/*
 * Captures ESSAssociateDetailsDAO as a Gson TypeToken type and keeps the floater store selection
 * activity that constructs it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class FloaterAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSSelectFloaterStoreActivity activity;

    FloaterAssociateDetailsTypeToken(ESSSelectFloaterStoreActivity essselectfloaterstoreactivity)
    {
        super();
        activity = essselectfloaterstoreactivity;
    }
}
