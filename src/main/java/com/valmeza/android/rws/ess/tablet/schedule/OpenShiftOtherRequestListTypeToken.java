/*
 * Gives getType() the full List<ESSOtherShiftRequestDao> type for the open-shift fragment, the
 * same type as AdvShiftOtherRequestListTypeToken; the fragment field is only held.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

import java.util.List;

class OpenShiftOtherRequestListTypeToken extends TypeToken<List<ESSOtherShiftRequestDao>> {
  final ESSOpenShiftMyStoreFragment fragment;

  OpenShiftOtherRequestListTypeToken(ESSOpenShiftMyStoreFragment fragment)
  {
    this.fragment = fragment;
  }
}
