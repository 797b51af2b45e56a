/*
 * Captures ESSUnitBasicDetailsDAO as a Gson TypeToken type and keeps the shift response list
 * fragment passed to its constructor.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitDetailsTypeTokenHost extends TypeToken<ESSUnitBasicDetailsDAO> {
    final ShiftResponseListFragment host;

    UnitDetailsTypeTokenHost(ShiftResponseListFragment shiftresponselistfragment)
    {
        super();
        host = shiftresponselistfragment;
    }
}
