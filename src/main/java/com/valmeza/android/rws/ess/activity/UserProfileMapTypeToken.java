package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;

import java.util.Map;

class UserProfileMapTypeToken extends TypeToken<Map<String, ESSUserProfileListDAO>> {
    final SignAgreementRequest owner;

    UserProfileMapTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
