/*
 * Gives getType() the full List<ESSOtherResponseDao> type through TypeToken subclassing, so the
 * element class survives erasure; the fragment field plays no part in it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherResponseDao;

import java.util.List;

class ShiftRequestOtherResponseListTypeToken extends TypeToken<List<ESSOtherResponseDao>> {
  final ESSShiftRequestFragment fragment;

  ShiftRequestOtherResponseListTypeToken(ESSShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
