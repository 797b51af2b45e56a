/*
 * Gson TypeToken subclass whose generic argument lets Gson recover the ESSAssociateDetailsDAO type
 * at runtime; it also holds the notes fragment passed in.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken3 extends TypeToken<ESSAssociateDetailsDAO> {
    final AddTimecardNotesFragment fragment;

    AssociateDetailsTypeToken3(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }
}
