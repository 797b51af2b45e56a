package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;

import java.util.List;

class UserProfileListTypeToken extends TypeToken<List<ESSUserProfileListDAO>> {
    final SignAgreementRequest owner;

    UserProfileListTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
