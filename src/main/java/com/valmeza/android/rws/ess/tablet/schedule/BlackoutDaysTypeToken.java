/*
 * Describes the same List<ESSBlackoutDayDao> type as BlackoutDayListTypeToken2 through getType();
 * the held callback plays no part in it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSBlackoutDayDao;

import java.util.List;

class BlackoutDaysTypeToken extends TypeToken<List<ESSBlackoutDayDao>> {
  final ScheduleContextCallback callback;

  BlackoutDaysTypeToken(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
