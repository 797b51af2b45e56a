package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendarDAO;

import java.util.List;

class WeekCalendarListTypeToken extends TypeToken<List<ESSMobileWeekCalendarDAO>> {
    final SignAgreementRequest owner;

    WeekCalendarListTypeToken(SignAgreementRequest signAgreementRequest) {
        this.owner = signAgreementRequest;
    }
}
