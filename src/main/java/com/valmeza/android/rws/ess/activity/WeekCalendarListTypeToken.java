/*
 * Lets Gson turn a JSON array into List<ESSMobileWeekCalendarDAO>, because subclassing TypeToken
 * keeps the generic type readable at runtime; owner holds the creating LoginDataProcessor.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;

import java.util.List;

class WeekCalendarListTypeToken extends TypeToken<List<ESSMobileWeekCalendarDAO>> {
    final LoginDataProcessor owner;

    WeekCalendarListTypeToken(LoginDataProcessor signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
