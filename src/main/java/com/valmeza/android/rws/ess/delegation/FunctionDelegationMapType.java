/*
 * Subclasses Gson's TypeToken to capture Map<String, ESSDelegationFunctionData>, so getType()
 * returns the full parameterized type. It also holds the function selector activity.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;

import java.util.Map;

class FunctionDelegationMapType extends TypeToken<Map<String, ESSDelegationFunctionData>> {
    final ESSFunctionSelectorActivity activity;

    FunctionDelegationMapType(ESSFunctionSelectorActivity context) {
        super();
        activity = context;
    }
}
