/*
 * Same captured type as NestedStringMapTypeToken: Map<String, Map<String, String>>, readable at
 * runtime for Gson deserialization.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class NestedStringMapTypeToken2 extends TypeToken<Map<String, Map<String, String>>> {
    final LoginDataProcessor owner;

    NestedStringMapTypeToken2(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
