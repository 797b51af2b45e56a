/*
 * Captures the type ESSUnitContactInfoDetailsDAO as a Gson type token and keeps a reference to the
 * activity that creates it.
 */
package com.valmeza.android.rws.ess.advancetimecard.add_actions;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class ContactInfoTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    ContactInfoTypeToken(ESSAddActionActivity essAddActionActivity) {
        this.activity = essAddActionActivity;
    }

    final ESSAddActionActivity activity;
}
