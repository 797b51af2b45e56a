/*
 * Captures ESSUnitBasicDetailsDAO as a Gson TypeToken type and keeps the swap shift request
 * fragment that constructs it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final SwapShiftRequestFragment fragment;

    UnitDetailsTypeToken(SwapShiftRequestFragment swapshiftrequestfragment)
    {
        super();
        fragment = swapshiftrequestfragment;
    }
}
