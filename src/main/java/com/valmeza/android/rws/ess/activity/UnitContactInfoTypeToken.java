package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class UnitContactInfoTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    final SignAgreementRequest owner;

    UnitContactInfoTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
