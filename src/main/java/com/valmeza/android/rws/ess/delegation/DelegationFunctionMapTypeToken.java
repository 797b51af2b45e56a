/*
 * Gson type token for a map from string keys to ESSDelegationFunctionData; the constructor only
 * keeps the FunctionMapCallback passed in.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;

import java.util.Map;

class DelegationFunctionMapTypeToken extends TypeToken<Map<String, ESSDelegationFunctionData>> {
    final FunctionMapCallback callback;

    DelegationFunctionMapTypeToken(FunctionMapCallback functionMapCallback) {
        callback = functionMapCallback;
    }
}
