/*
 * Provides the ESSOtherShiftRequestDao type that OtherShiftRequestSelectListener passes to
 * ESSGlobalData.put with the selected request; the listener reference does not shape it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class OtherShiftRequestTypeToken extends TypeToken<ESSOtherShiftRequestDao> {
  final OtherShiftRequestSelectListener listener;

  OtherShiftRequestTypeToken(OtherShiftRequestSelectListener listener)
  {
    this.listener = listener;
  }
}
