package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTaEmpBadgeDAO;

class EmpBadgeTypeToken extends TypeToken<ESSTaEmpBadgeDAO> {
    final SignAgreementRequest owner;

    EmpBadgeTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
