/*
 * Captures Map<String, ESSCategoryTypeDao> for getType(), so the map values keep their element
 * class; the callback field is held but does not shape the type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSCategoryTypeDao;

import java.util.Map;

class CategoryTypeMapTypeToken extends TypeToken<Map<String, ESSCategoryTypeDao>> {
  final ScheduleContextCallback callback;

  CategoryTypeMapTypeToken(ScheduleContextCallback callback)
  {
    this.callback = callback;
  }
}
