/*
 * Provides ESSAssociateDetailsDAO through getType() for the open-shift fragment; the type comes
 * from the generic superclass, not the fragment field.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class OpenShiftAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSOpenShiftMyStoreFragment fragment;

  OpenShiftAssociateDetailsTypeToken(ESSOpenShiftMyStoreFragment fragment)
  {
    this.fragment = fragment;
  }
}
