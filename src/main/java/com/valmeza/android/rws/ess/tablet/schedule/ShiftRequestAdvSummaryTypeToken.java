/*
 * Captures ESSAdvSummaryDao for getType(), the same type as the offered-shift and swap-shift
 * summary tokens; the fragment field is only held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class ShiftRequestAdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
  final ESSShiftRequestFragment fragment;

  ShiftRequestAdvSummaryTypeToken(ESSShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
