/*
 * Lets Gson turn a JSON object into Map<String, ESSPayCodesDAO> keyed by its member names; owner
 * holds the creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSPayCodesDAO;

import java.util.Map;

class PayCodesMapTypeToken extends TypeToken<Map<String, ESSPayCodesDAO>> {
    final LoginDataProcessor owner;

    PayCodesMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
