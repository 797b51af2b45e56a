/*
 * Lets Gson turn a JSON array into List<ESSActivityCodesDAO>, because subclassing TypeToken keeps
 * the generic type readable at runtime; owner holds the LoginDataProcessor passed in.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSActivityCodesDAO;

import java.util.List;

class ActivityCodesListTypeToken extends TypeToken<List<ESSActivityCodesDAO>> {
    final LoginDataProcessor owner;

    ActivityCodesListTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
