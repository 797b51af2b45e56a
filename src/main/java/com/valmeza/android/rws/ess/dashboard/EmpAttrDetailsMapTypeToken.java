/*
 * A Gson TypeToken that captures ESSEmpAttrDetailsMap as its type argument. It also holds the
 * dashboard fragment it is given.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSEmpAttrDetailsMap;

class EmpAttrDetailsMapTypeToken extends TypeToken<ESSEmpAttrDetailsMap> {
    final DashboardFragment outer;

    EmpAttrDetailsMapTypeToken(DashboardFragment outer) {
        super();
        this.outer = outer;
    }
}
