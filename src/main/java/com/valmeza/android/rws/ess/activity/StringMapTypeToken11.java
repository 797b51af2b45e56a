/*
 * Captures Map<String, String> at runtime so Gson can deserialize flat JSON objects; owner holds
 * the LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken11 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken11(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
