/*
 * Gson TypeToken subclass whose getType() yields ESSEmpAttrDetailsMap; the fragment reference does
 * not change the captured type.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;

class EmpAttrDetailsTypeToken extends TypeToken<ESSEmpAttrDetailsMap> {
    final TimeClockFragment fragment;

    EmpAttrDetailsTypeToken(TimeClockFragment fragment) {
        this.fragment = fragment;
    }
}
