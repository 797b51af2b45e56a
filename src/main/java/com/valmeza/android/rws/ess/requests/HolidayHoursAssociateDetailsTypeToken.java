/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a type for deserialization, and
 * also keeps the holiday hours activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class HolidayHoursAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO>{
    final ESSSelectHolidayHoursActivity activity;

    HolidayHoursAssociateDetailsTypeToken(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
}
