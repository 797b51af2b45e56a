/*
 * Gson type token for Map<String, String>; the same captured type as the other StringMapTypeToken
 * classes.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken4 extends TypeToken<Map<String, String>> {
    final LoginDataProcessor owner;

    StringMapTypeToken4(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
