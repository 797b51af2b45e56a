/*
 * Captures Map<String, ESSNonHomeUnitDetailsDao> for getType(), keeping both type arguments past
 * erasure; the callback reference does not affect the captured type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class NonHomeUnitMapTypeToken extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
  final ScheduleContextCallback callback;

  NonHomeUnitMapTypeToken(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
