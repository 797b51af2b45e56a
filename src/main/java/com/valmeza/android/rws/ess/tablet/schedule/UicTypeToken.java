/*
 * Gson type token whose getType() yields ESSUicDao; the schedule fragment it holds does not affect
 * that type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSUicDao;

class UicTypeToken extends TypeToken<ESSUicDao> {
    final ESSScheduleFragment fragment;

    UicTypeToken(ESSScheduleFragment ess_Schedule_fragment) {
        super();
        this.fragment = ess_Schedule_fragment;
    }
}
