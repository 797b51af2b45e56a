/*
 * Lets Gson turn a JSON object into Map<String, ESSActivityCodesDAO> keyed by its member names;
 * subclassing TypeToken keeps the generic type readable at runtime.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;

import java.util.Map;

class ActivityCodesMapTypeToken extends TypeToken<Map<String, ESSActivityCodesDAO>> {
    final LoginDataProcessor owner;

    ActivityCodesMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
