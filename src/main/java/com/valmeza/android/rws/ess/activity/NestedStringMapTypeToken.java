/*
 * Gives Gson the runtime type Map<String, Map<String, String>> for two-level JSON objects; owner
 * holds the creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedStringMapTypeToken extends TypeToken<Map<String, Map<String, String>>> {
    final LoginDataProcessor owner;

    NestedStringMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
