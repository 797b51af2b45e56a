/*
 * Gson type token naming ESSUnitBasicDetailsDAO as the parse target, with a LoginDataProcessor
 * reference kept alongside.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitBasicDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
    final LoginDataProcessor processor;

    UnitBasicDetailsTypeToken(LoginDataProcessor processor) {
        this.processor = processor;
    }
}
