/*
 * Captures ESSAssociateDetailsDAO as a Gson TypeToken type and keeps the swap shift request
 * fragment that constructs it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsListTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final SwapShiftRequestFragment fragment;

    AssociateDetailsListTypeToken(SwapShiftRequestFragment swapshiftrequestfragment)
    {
        super();
        fragment = swapshiftrequestfragment;
    }
}
