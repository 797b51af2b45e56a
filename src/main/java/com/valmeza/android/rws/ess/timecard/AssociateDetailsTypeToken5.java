/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as its type and keeps a reference
 * to an ESSAddTimecardNotesActivity.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken5 extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSAddTimecardNotesActivity activity;

  AssociateDetailsTypeToken5(final ESSAddTimecardNotesActivity activity) {
    super();
    this.activity = activity;
  }
}
