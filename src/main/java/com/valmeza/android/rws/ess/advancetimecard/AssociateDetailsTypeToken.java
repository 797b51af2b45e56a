/*
 * Gson type token that captures ESSAssociateDetailsDAO as a generic type and keeps the owning
 * fragment as a field.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final AdvanceTimecardFragment owner;

    AssociateDetailsTypeToken(AdvanceTimecardFragment owner) {

        this.owner = owner;
    }
}
