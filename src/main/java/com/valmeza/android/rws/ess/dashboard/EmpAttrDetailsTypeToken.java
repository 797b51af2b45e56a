/*
 * Gson type token giving the ESSEmpAttrDetailsMap type to fromJson calls; the constructor just
 * records the slider activity passed in.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;

class EmpAttrDetailsTypeToken extends TypeToken<ESSEmpAttrDetailsMap> {
    final ESSSliderActivity activity;

    EmpAttrDetailsTypeToken(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }
}
