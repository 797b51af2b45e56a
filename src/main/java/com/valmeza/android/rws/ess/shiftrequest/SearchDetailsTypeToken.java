/*
 * Subclassing TypeToken captures ESSAssociateDetailsDAO as a type Gson can deserialize into, and
 * the advertise fragment is kept alongside it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SearchDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final AdvertiseShiftRequestFragment fragment;

    SearchDetailsTypeToken(AdvertiseShiftRequestFragment fragment) {
        this.fragment = fragment;
    }
}
