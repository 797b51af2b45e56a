/*
 * Gson TypeToken subclass that captures the ESSMeetingTaskBODao type. The stored callback is kept
 * but never read here.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class MeetingTaskTypeToken extends TypeToken<ESSMeetingTaskBODao> {

    final ScheduleContextCallback outer;


    MeetingTaskTypeToken(ScheduleContextCallback outer) {

        this.outer = outer;
    }

}
