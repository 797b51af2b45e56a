/*
 * Gson type token for plain String values; owner holds the creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

class StringTypeToken extends TypeToken<String> {
    final LoginDataProcessor owner;

    StringTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
