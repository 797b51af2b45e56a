/*
 * Gson type token that captures ESSUnitBasicDetailsDAO as its superclass type argument, so
 * deserialization knows the target type at runtime.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class UnitBasicDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {

    final OtherResponseFragment parent;

    UnitBasicDetailsTypeToken(final OtherResponseFragment pRef) {
        parent = pRef;
    }
}
