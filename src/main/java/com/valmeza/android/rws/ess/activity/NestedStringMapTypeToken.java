package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedStringMapTypeToken extends TypeToken<Map<String, Map<String, String>>> {
    final SignAgreementRequest owner;

    NestedStringMapTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
