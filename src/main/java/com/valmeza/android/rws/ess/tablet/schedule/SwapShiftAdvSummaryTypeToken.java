/*
 * Provides ESSAdvSummaryDao as a Type for the swap-shift fragment, matching
 * ShiftRequestAdvSummaryTypeToken; the fragment reference does not shape it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class SwapShiftAdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftAdvSummaryTypeToken(ESSSwapShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
