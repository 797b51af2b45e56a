/*
 * Gson TypeToken subclass for a list of ESSMobileWeekCalendarDAO, needed because a generic list
 * type is erased at runtime; it also keeps the activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;

import java.util.List;

class MobileWeekCalendarListTypeToken extends TypeToken<List<ESSMobileWeekCalendarDAO>>{
    final ESSSelectHolidayHoursActivity activity;

    MobileWeekCalendarListTypeToken(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
}
