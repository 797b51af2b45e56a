/*
 * TypeToken subclass that gives getType() the complete List<ESSOtherShiftRequestDao> type, element
 * type included; the fragment field does not affect the result.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

import java.util.List;

class AdvShiftOtherRequestListTypeToken extends TypeToken<List<ESSOtherShiftRequestDao>> {
  final ESSAdvShiftMyStoreFragment fragment;

  AdvShiftOtherRequestListTypeToken(ESSAdvShiftMyStoreFragment fragment)
  {
    this.fragment = fragment;
  }
}
