/*
 * Extends Gson's TypeToken to carry ESSAssociateDetailsDAO as a type for deserialization, and
 * holds the shift request fragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ShiftDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ShiftRequestFragment fragment;

    ShiftDetailsTypeToken(ShiftRequestFragment fragment) {
        this.fragment = fragment;
    }
}
