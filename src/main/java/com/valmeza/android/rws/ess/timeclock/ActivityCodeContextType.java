/*
 * Supplies the Gson type of ESSTimeClockContextData, which the activity-code picker uses to fetch
 * its time-clock context from the global data store.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSTimeClockContextData;

class ActivityCodeContextType extends TypeToken<ESSTimeClockContextData>{

    final ESSSelectActivityCodeActivity activity;

    ActivityCodeContextType(final ESSSelectActivityCodeActivity activity) {
        this.activity = activity;
    }
}
