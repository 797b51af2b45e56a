/*
 * Subclasses Gson's TypeToken to capture Map<String, ESSDelegationFunctionData>, so getType()
 * returns the full parameterized type. It also holds the add-function activity.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSDelegationFunctionData;

import java.util.Map;

class AddFunctionTypeToken extends TypeToken<Map<String, ESSDelegationFunctionData>> {
    final ESSAddFunctionActivity activity;

    AddFunctionTypeToken(ESSAddFunctionActivity context){
        super();
        activity = context;
    }

}
