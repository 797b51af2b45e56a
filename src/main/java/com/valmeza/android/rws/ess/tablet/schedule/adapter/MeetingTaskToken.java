/*
 * Subclasses Gson's TypeToken so getType() reports ESSMeetingTaskBODao, and keeps the
 * ESSScheduleAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class MeetingTaskToken extends TypeToken<ESSMeetingTaskBODao> {
    final ESSScheduleAdapter adapter;

    MeetingTaskToken(ESSScheduleAdapter adapter) {
        this.adapter = adapter;
    }
}
