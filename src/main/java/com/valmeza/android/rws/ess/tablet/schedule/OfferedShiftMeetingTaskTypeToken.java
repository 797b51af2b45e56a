/*
 * Captures ESSMeetingTaskBODao as a Type through TypeToken subclassing; the held fragment
 * reference plays no part in what getType() returns.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSMeetingTaskBODao;

class OfferedShiftMeetingTaskTypeToken extends TypeToken<ESSMeetingTaskBODao> {
  final ESSOfferedShiftFragment fragment;

  OfferedShiftMeetingTaskTypeToken(ESSOfferedShiftFragment fragment)
  {
    this.fragment = fragment;
  }
}
