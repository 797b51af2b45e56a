/*
 * Gson TypeToken subclass that captures ESSUicDao as a type for deserialization while holding the
 * activity.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken3 extends TypeToken<ESSUicDao> {

    final ESSAddAvailActivity activity;

    UicDaoTypeToken3(ESSAddAvailActivity activity) {
        this.activity = activity;
    }
}
