/*
 * Gson type token that captures ESSUicDao for deserializing JSON into that type, and holds the
 * WeekScheduleFragment it receives.
 */
package com.valmeza.android.rws.ess.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicDaoTypeToken extends TypeToken<ESSUicDao> {
    final WeekScheduleFragment fragment;

    UicDaoTypeToken(WeekScheduleFragment fragment) {
        this.fragment = fragment;
    }
}
