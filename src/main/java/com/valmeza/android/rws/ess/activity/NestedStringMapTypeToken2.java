package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedStringMapTypeToken2 extends TypeToken<Map<String, Map<String, String>>> {
    final SignAgreementRequest owner;

    NestedStringMapTypeToken2(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
