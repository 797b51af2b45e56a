/*
 * Subclassing TypeToken keeps Map<String, String> readable at runtime for Gson; owner holds the
 * creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken7 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken7(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
