/*
 * Gson type token naming ESSEmpAttrDetailsMap as the type to build from JSON. It keeps a
 * LoginDataProcessor reference.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;

class EmpAttrDetailsTypeToken extends TypeToken<ESSEmpAttrDetailsMap> {
    final LoginDataProcessor processor;

    EmpAttrDetailsTypeToken(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
