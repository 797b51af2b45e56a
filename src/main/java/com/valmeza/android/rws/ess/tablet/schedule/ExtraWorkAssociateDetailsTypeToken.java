/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a runtime Type and also holds an
 * extra-work request fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class ExtraWorkAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkAssociateDetailsTypeToken(ESSAddExtraWorkRequestFragment fragment) {
        this.fragment = fragment;
    }
}
