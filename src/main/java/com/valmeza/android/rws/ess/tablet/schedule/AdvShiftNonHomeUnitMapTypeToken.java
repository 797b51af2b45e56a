/*
 * Captures Map<String, ESSNonHomeUnitDetailsDao> as a full Type through TypeToken subclassing,
 * which keeps the generic arguments that erasure strips from a class literal; the fragment is only
 * held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSNonHomeUnitDetailsDao;

import java.util.Map;

class AdvShiftNonHomeUnitMapTypeToken extends TypeToken<Map<String, ESSNonHomeUnitDetailsDao>> {
  final ESSAdvShiftMyStoreFragment fragment;

  AdvShiftNonHomeUnitMapTypeToken(ESSAdvShiftMyStoreFragment fragment)
  {
    this.fragment = fragment;
  }
}
