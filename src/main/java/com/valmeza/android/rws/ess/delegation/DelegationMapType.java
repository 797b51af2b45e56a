/*
 * Subclasses Gson's TypeToken to capture Map<String, ESSDelegationFunctionData>, which is the type
 * passed when caching "DELEGATION_MAP". It also holds the callback.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;

import java.util.Map;

class DelegationMapType extends TypeToken<Map<String, ESSDelegationFunctionData>> {
    final FunctionListCallback callback;

    DelegationMapType(FunctionListCallback context){
        super();
        callback = context;
    }
}
