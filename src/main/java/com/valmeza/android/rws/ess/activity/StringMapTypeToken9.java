/*
 * Gives Gson the runtime type Map<String, String> for flat JSON objects; owner holds the creating
 * LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken9 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken9(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
