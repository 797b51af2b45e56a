/*
 * Captures Map<String, ESSDelegationFunctionData> as a runtime type through getType(), so Gson can
 * rebuild a string-keyed map of function data.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;

import java.util.Map;

class FunctionMapTypeToken extends TypeToken<Map<String, ESSDelegationFunctionData>> {
    final ESSDelegationFilterActivity activity;

    FunctionMapTypeToken(ESSDelegationFilterActivity activity) {
        this.activity = activity;
    }
}
