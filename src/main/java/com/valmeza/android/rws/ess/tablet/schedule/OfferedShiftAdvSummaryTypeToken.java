/*
 * TypeToken subclass that gives getType() the ESSAdvSummaryDao type for the offered-shift
 * fragment; the fragment field does not change the captured type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSAdvSummaryDao;

class OfferedShiftAdvSummaryTypeToken extends TypeToken<ESSAdvSummaryDao> {
  final ESSOfferedShiftFragment fragment;

  OfferedShiftAdvSummaryTypeToken(ESSOfferedShiftFragment fragment)
  {
    this.fragment = fragment;
  }
}
