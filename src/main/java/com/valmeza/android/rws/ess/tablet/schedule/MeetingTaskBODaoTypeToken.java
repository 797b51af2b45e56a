/*
 * Gson type token whose getType() returns ESSMeetingTaskBODao for typed lookups; it also keeps the
 * fragment it was built with.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class MeetingTaskBODaoTypeToken extends TypeToken<ESSMeetingTaskBODao> {
    final ESSScheduleDetailsFragment fragment;

    MeetingTaskBODaoTypeToken(ESSScheduleDetailsFragment viewByIdFragment) {
        fragment = viewByIdFragment;
    }
}
