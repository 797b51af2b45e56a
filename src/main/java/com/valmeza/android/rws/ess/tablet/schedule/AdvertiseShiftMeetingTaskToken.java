/*
 * Gson type token that fixes ESSMeetingTaskBODao as the target type for JSON parsing; subclassing
 * TypeToken is what records the type. It holds the fragment given to its constructor.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class AdvertiseShiftMeetingTaskToken extends TypeToken<ESSMeetingTaskBODao> {
    /**
     * Fragment
     */
    final ESSAdvertiseShiftFragment fragment;

    /**
     * Constructor
     *
     * @param fragment Fragment
     */
    AdvertiseShiftMeetingTaskToken(ESSAdvertiseShiftFragment fragment) {

        this.fragment = fragment;
    }
}
