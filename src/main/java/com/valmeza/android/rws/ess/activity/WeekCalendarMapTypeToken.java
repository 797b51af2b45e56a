/*
 * Lets Gson read a JSON object whose members are arrays into Map<String,
 * List<ESSWeekCalendarData>>; subclassing TypeToken keeps this nested generic type readable at
 * runtime.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSWeekCalendarData;

import java.util.List;
import java.util.Map;

class WeekCalendarMapTypeToken extends TypeToken<Map<String, List<ESSWeekCalendarData>>> {
    final LoginDataProcessor owner;

    WeekCalendarMapTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
