/*
 * Supplies the Gson type of ESSTimeClockContextData, which the labor department picker uses to
 * fetch its time-clock context from global data.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

class LaborDepartmentContextType extends TypeToken<ESSTimeClockContextData> {

    final ESSSelectLaborDepartmentActivity activity;

    LaborDepartmentContextType(final ESSSelectLaborDepartmentActivity activity) {
        this.activity = activity;
    }
}
