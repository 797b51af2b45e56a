/*
 * Captures ESSUicDao as a Gson TypeToken subclass so its type can be handed to Gson.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken2 extends TypeToken<ESSUicDao> {
    final ESSSelectWeekActivity activity;

    UicDaoTypeToken2(ESSSelectWeekActivity selectWeekActivity) {
        activity = selectWeekActivity;
    }
}
