/*
 * Subclasses TypeToken so that Gson can read a JSON object into ESSAssociateDetailsDAO; owner
 * holds the LoginDataProcessor that created it.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final LoginDataProcessor owner;

    AssociateDetailsTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
