/*
 * Gson type token whose only extra state is the ScheduleMeetingTaskCallback passed in; calling
 * getType on an instance yields the map type with both the key and value arguments intact.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

import java.util.Map;

/**
 * Captures Map<Integer, ESSMeetingTaskBODao> as a runtime Type for ScheduleMeetingTaskCallback.
 */
class MeetingTaskBoMapToken extends TypeToken<Map<Integer, ESSMeetingTaskBODao>> {
    final ScheduleMeetingTaskCallback loader;

    MeetingTaskBoMapToken(ScheduleMeetingTaskCallback loader) {
        this.loader = loader;
    }
}
