/*
 * Gson type token whose getType() yields ESSAssociateDetailsDAO for deserialization; the
 * constructor only stores the slider activity it is given.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSSliderActivity activity;

    AssociateDetailsTypeToken2(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }
}
