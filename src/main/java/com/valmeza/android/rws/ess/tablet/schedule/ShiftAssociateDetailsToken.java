/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a runtime Type and also holds a
 * shift-details fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ShiftAssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSShiftDetailsFragment fragment;

    ShiftAssociateDetailsToken(ESSShiftDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
