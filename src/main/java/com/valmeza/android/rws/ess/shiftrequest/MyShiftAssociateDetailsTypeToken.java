/*
 * Gson TypeToken capturing ESSAssociateDetailsDAO so getType() can be passed to typed lookups; the
 * stored ESSMainMyShiftRequest reference is never read here.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class MyShiftAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

    final ESSMainMyShiftRequest owner;

    MyShiftAssociateDetailsTypeToken(ESSMainMyShiftRequest eSSMainMyShiftRequest) {
        owner = eSSMainMyShiftRequest;
    }
}
