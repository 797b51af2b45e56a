/*
 * Gson TypeToken subclass that captures ESSUicDao for deserialization and keeps the holiday hours
 * activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {
    final ESSSelectHolidayHoursActivity activity;

    UicTypeToken(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
}
