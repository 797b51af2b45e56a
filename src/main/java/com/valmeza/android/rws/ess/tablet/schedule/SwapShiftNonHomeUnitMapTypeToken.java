/*
 * Captures Map<String, ESSNonHomeUnitDetailsDao> for the swap-shift fragment, the same type as the
 * other non-home unit map tokens; the fragment is only held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class SwapShiftNonHomeUnitMapTypeToken extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftNonHomeUnitMapTypeToken(ESSSwapShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
