/*
 * Subclasses Gson's TypeToken so getType() reports ESSMeetingTaskBODao, and keeps the
 * ESSScheduleDetailedAdapter passed to the constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule.adapter;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class DetailedMeetingTaskToken extends TypeToken<ESSMeetingTaskBODao> {
    final ESSScheduleDetailedAdapter adapter;

    DetailedMeetingTaskToken(ESSScheduleDetailedAdapter adapter) {
        this.adapter = adapter;
    }
}
