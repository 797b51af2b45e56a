/*
 * Gson type token for Map<String, String>, used to parse object elements of the delegation reply;
 * it stores its handler.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final DelegationArrayResponseHandler handler;

    StringMapTypeToken(DelegationArrayResponseHandler delegationArrayResponseHandler) {
        handler = delegationArrayResponseHandler;
    }
}
