/*
 * Gson type token for Map<Integer, ESSSimpleDaySummaryDao>; MonthlyScheduleCallback passes its
 * getType() when it reads the monthly day summary map back from the global store.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;

import java.util.Map;

class DaySummaryMapGetType extends TypeToken<Map<Integer, ESSSimpleDaySummaryDao>> {
    final MonthlyScheduleCallback monthlySchedule;

    DaySummaryMapGetType(MonthlyScheduleCallback ess_Schedule_fragment_monthlyschedulecallback) {
        super();
        this.monthlySchedule = ess_Schedule_fragment_monthlyschedulecallback;
    }
}
