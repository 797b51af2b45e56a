/*
 * Extends Gson's TypeToken to carry ESSAssociateDetailsDAO as a type for deserialization, and
 * holds the selector activity.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SelectorDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSSelectorActivity activity;

    SelectorDetailsTypeToken(ESSSelectorActivity activity) {
        this.activity = activity;
    }
}
