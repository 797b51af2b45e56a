package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

import java.util.Map;

/**
 * Captures Map<Integer, ESSMeetingTaskBODao> as a runtime Type for MeetingTaskBoLoader.
 */
class MeetingTaskBoMapToken extends TypeToken<Map<Integer, ESSMeetingTaskBODao>> {
    final MeetingTaskBoLoader loader;

    MeetingTaskBoMapToken(MeetingTaskBoLoader loader) {
        this.loader = loader;
    }
}
