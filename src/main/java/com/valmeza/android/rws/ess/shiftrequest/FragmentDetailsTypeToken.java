/*
 * Subclassing TypeToken gives Gson the ESSAssociateDetailsDAO type for deserializing associate
 * details, and the class also keeps a reference to the details fragment.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class FragmentDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final OtherShiftRequestDetailsFragment fragment;

    FragmentDetailsTypeToken(OtherShiftRequestDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
