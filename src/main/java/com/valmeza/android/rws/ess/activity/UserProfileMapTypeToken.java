/*
 * Lets Gson turn a JSON object into Map<String, ESSUserProfileListDAO> keyed by its member names;
 * subclassing TypeToken keeps the generic type readable at runtime.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUserProfileListDAO;

import java.util.Map;

class UserProfileMapTypeToken extends TypeToken<Map<String, ESSUserProfileListDAO>> {
    final LoginDataProcessor owner;

    UserProfileMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
