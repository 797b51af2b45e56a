package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final SignAgreementRequest owner;

    AssociateDetailsTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
