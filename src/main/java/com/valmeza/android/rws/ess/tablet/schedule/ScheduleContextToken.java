package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

/**
 * Schedule Context Token helper class definition
 */
class ScheduleContextToken extends TypeToken<ESSScheduleContextDao> {
    /**
     * Controller
     */
    final CalendarSyncFragment controller;

    /**
     * Constructor
     *
     * @param controller Controller
     */
    ScheduleContextToken(CalendarSyncFragment controller) {

        this.controller = controller;
    }
}
