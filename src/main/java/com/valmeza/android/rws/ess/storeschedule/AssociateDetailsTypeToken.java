/*
 * Gson TypeToken capturing ESSAssociateDetailsDAO, whose getType() the filter popup passes to look
 * up stored associate data.
 */
package com.valmeza.android.rws.ess.storeschedule;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSStoreScheduleFilterPopup popup;

  AssociateDetailsTypeToken(ESSStoreScheduleFilterPopup popup) {
    this.popup = popup;
  }
}
