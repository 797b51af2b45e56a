/*
 * Lets Gson turn a JSON array into List<ESSPayCodesDAO>, because subclassing TypeToken keeps the
 * generic type readable at runtime.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSPayCodesDAO;

import java.util.List;

class PayCodesListTypeToken extends TypeToken<List<ESSPayCodesDAO>> {
    final LoginDataProcessor owner;

    PayCodesListTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
