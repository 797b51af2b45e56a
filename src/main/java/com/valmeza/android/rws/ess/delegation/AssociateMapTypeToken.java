/*
 * Captures the generic type Map<String, ESSAssociateList> so getType() can hand Gson the full
 * parameterized type at runtime.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateList;

import java.util.Map;

class AssociateMapTypeToken extends TypeToken<Map<String, ESSAssociateList>> {
    final ESSAddFunctionActivity activity;

    AssociateMapTypeToken(ESSAddFunctionActivity activity) {
        this.activity = activity;
    }
}
