/*
 * Gson type token for Map<Integer, ESSMeetingTaskBODao>; the subclass keeps the generic type so
 * Gson parses keys as Integer and values as that DAO instead of generic maps.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

import java.util.Map;

class ScheduleMeetingTaskMapToken extends TypeToken<Map<Integer, ESSMeetingTaskBODao>> {
    /**
     * Controller
     */
    final CalendarSyncFragment controller;

    /**
     * Constructor
     *
     * @param controller Controller
     */
    ScheduleMeetingTaskMapToken(CalendarSyncFragment controller) {

        this.controller = controller;
    }
}
