/*
 * Gson TypeToken subclass whose getType() yields ESSAssociateDetailsDAO; the stored fragment
 * reference plays no part in the captured type.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AdvShiftAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSAdvShiftMyStoreFragment fragment;

  AdvShiftAssociateDetailsTypeToken(ESSAdvShiftMyStoreFragment fragment)
  {
    this.fragment = fragment;
  }
}
