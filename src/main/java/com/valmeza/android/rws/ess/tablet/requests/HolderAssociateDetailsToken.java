/*
 * Gson TypeToken that captures the ESSAssociateDetailsDAO type for parsing; it also keeps a
 * reference to the ESSRequestPaneHolderFragment passed in.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class HolderAssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSRequestPaneHolderFragment fragment;

    HolderAssociateDetailsToken(ESSRequestPaneHolderFragment fragment) {
        this.fragment = fragment;
    }
}
