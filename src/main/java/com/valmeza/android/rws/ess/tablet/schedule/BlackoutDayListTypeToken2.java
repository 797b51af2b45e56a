/*
 * Supplies the parameterized type List<ESSBlackoutDayDao> via getType(), which reads it from this
 * class's generic superclass; the callback reference does not change that type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSBlackoutDayDao;

import java.util.List;

class BlackoutDayListTypeToken2 extends TypeToken<List<ESSBlackoutDayDao>> {
  final ScheduleContextCallback callback;

  BlackoutDayListTypeToken2(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
