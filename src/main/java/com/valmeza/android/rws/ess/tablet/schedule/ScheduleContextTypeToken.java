/*
 * Captures ESSScheduleContextDao as a Type through TypeToken subclassing;
 * SwapShiftContextTypeToken describes the same type, and the callback is only held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class ScheduleContextTypeToken extends TypeToken<ESSScheduleContextDao> {
  final ScheduleContextCallback callback;

  ScheduleContextTypeToken(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
