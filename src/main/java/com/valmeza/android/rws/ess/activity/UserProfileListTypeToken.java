/*
 * Lets Gson turn a JSON array into List<ESSUserProfileListDAO>, because subclassing TypeToken
 * keeps the generic type readable at runtime; owner holds the creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;

import java.util.List;

class UserProfileListTypeToken extends TypeToken<List<ESSUserProfileListDAO>> {
    final LoginDataProcessor owner;

    UserProfileListTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
