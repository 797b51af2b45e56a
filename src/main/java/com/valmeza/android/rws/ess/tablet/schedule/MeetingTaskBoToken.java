/*
 * Gson TypeToken subclass that captures ESSMeetingTaskBODao as a runtime Type and also holds a
 * swap-shift fragment reference.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class MeetingTaskBoToken extends TypeToken<ESSMeetingTaskBODao> {
    final ESSSwapShiftRequestFragment fragment;

    MeetingTaskBoToken(ESSSwapShiftRequestFragment fragment) {
        this.fragment = fragment;
    }
}
