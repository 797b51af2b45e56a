/*
 * Gson type token whose getType() yields ESSMeetingTaskBODao; the fragment reference it keeps does
 * not affect that type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class ExtraWorkMeetingTaskType extends TypeToken<ESSMeetingTaskBODao> {
    final ESSAddExtraWorkRequestFragment fragment;

    ExtraWorkMeetingTaskType(ESSAddExtraWorkRequestFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
