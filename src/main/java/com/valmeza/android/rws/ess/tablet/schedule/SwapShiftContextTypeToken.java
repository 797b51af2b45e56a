/*
 * Yields ESSScheduleContextDao from getType(), the same type that ScheduleContextTypeToken
 * captures; the fragment field is stored without affecting the result.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSScheduleContextDao;

class SwapShiftContextTypeToken extends TypeToken<ESSScheduleContextDao> {
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftContextTypeToken(ESSSwapShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
