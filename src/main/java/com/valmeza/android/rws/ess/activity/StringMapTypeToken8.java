/*
 * Gson type token capturing Map<String, String>, which behaves the same as the other
 * StringMapTypeToken classes.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken8 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken8(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
