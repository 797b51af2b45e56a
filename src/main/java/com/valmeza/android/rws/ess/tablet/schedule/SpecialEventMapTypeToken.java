/*
 * Captures the nested Map<String, Map<String, ESSSpecialEventDataDao>>, with two levels of String
 * keys over event data values, for getType(); the callback is only held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSSpecialEventDataDao;

import java.util.Map;

class SpecialEventMapTypeToken extends TypeToken<Map<String, Map<String, ESSSpecialEventDataDao>>> {
  final ScheduleContextCallback callback;

  SpecialEventMapTypeToken(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
