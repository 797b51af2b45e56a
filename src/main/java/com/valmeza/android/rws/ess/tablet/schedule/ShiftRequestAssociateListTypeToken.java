/*
 * Yields List<ESSAssociateDetailsDAO> from getType(), keeping the element type that a List class
 * literal would lose; the fragment reference does not affect it.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

import java.util.List;

class ShiftRequestAssociateListTypeToken extends TypeToken<List<ESSAssociateDetailsDAO>> {
  final ESSShiftRequestFragment fragment;

  ShiftRequestAssociateListTypeToken(ESSShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
