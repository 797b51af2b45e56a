package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSPayCodesDAO;

import java.util.List;

class PayCodesListTypeToken extends TypeToken<List<ESSPayCodesDAO>> {
    final SignAgreementRequest owner;

    PayCodesListTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
