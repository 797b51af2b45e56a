/*
 * Gson type token that captures ESSAssociateDetailsDAO as a full generic type, and keeps the
 * advertise-shift fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AdvertiseShiftDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {

    final ESSAdvertiseShiftFragment fragment;

    AdvertiseShiftDetailsToken(ESSAdvertiseShiftFragment fragment) {
        this.fragment = fragment;
    }

}
