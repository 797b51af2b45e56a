package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;

import java.util.Map;

class ActivityCodesMapTypeToken extends TypeToken<Map<String, ESSActivityCodesDAO>> {
    final SignAgreementRequest owner;

    ActivityCodesMapTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
