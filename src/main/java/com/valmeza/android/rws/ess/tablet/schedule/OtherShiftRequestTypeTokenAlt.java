/*
 * Captures the same ESSOtherShiftRequestDao type as OtherShiftRequestTypeToken, here for
 * OpenShiftItemListener; the held listener does not affect getType().
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.tablet.schedule.dao.ESSOtherShiftRequestDao;

class OtherShiftRequestTypeTokenAlt extends TypeToken<ESSOtherShiftRequestDao> {
  final OpenShiftItemListener listener;

  OtherShiftRequestTypeTokenAlt(OpenShiftItemListener listener)
  {
    this.listener = listener;
  }
}
