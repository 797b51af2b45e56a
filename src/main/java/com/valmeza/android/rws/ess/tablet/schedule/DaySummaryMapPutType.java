/*
 * Gson type token for Map<Integer, ESSSimpleDaySummaryDao>; MonthlyScheduleCallback passes its
 * getType() when it writes the day summaries, indexed by start date, into the global store.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSimpleDaySummaryDao;

import java.util.Map;

class DaySummaryMapPutType extends TypeToken<Map<Integer, ESSSimpleDaySummaryDao>> {
    final MonthlyScheduleCallback monthlySchedule;

    DaySummaryMapPutType(MonthlyScheduleCallback ess_Schedule_fragment_monthlyschedulecallback) {
        super();
        this.monthlySchedule = ess_Schedule_fragment_monthlyschedulecallback;
    }
}
