/*
 * Gson type token giving ESSUnitContactInfoDetailsDAO to fromJson calls; its constructor only
 * keeps the slider activity passed in.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitContactInfoDetailsDAO;

class UnitContactInfoTypeToken extends TypeToken<ESSUnitContactInfoDetailsDAO> {
    final ESSSliderActivity activity;

    UnitContactInfoTypeToken(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }
}
