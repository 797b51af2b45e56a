/*
 * Captures ESSAssociateDetailsDAO through TypeToken subclassing for the swap-shift fragment;
 * getType() comes from the generic superclass, not from the fragment.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SwapShiftAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSSwapShiftRequestFragment fragment;

  SwapShiftAssociateDetailsTypeToken(ESSSwapShiftRequestFragment fragment)
  {
    this.fragment = fragment;
  }
}
