/*
 * Subclasses TypeToken so that Gson can read a JSON object into ESSUnitContactInfoDetailsDAO;
 * owner holds the LoginDataProcessor passed in.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class UnitContactInfoTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    final LoginDataProcessor owner;

    UnitContactInfoTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
