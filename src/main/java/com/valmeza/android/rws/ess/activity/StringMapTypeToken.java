/*
 * Subclassing TypeToken keeps Map<String, String> readable at runtime, so Gson can read flat JSON
 * objects into it.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
