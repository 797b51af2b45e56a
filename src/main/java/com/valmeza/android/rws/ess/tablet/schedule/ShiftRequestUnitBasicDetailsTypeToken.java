/*
 * TypeToken subclass whose getType() returns ESSUnitBasicDetailsDAO; capturing it needs only the
 * generic superclass, not the stored fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSUnitBasicDetailsDAO;

class ShiftRequestUnitBasicDetailsTypeToken extends TypeToken<ESSUnitBasicDetailsDAO> {
  final ESSShiftRequestFragment fragment;

  ShiftRequestUnitBasicDetailsTypeToken(ESSShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
