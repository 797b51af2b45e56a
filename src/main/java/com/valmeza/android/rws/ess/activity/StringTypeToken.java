package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

class StringTypeToken extends TypeToken<String> {
    final SignAgreementRequest owner;

    StringTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
