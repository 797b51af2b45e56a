/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a reflective Type and keeps a
 * reference to the TimecardNotesFragment that creates it.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken4 extends TypeToken<ESSAssociateDetailsDAO> {
  final TimecardNotesFragment owner;

  AssociateDetailsTypeToken4(TimecardNotesFragment owner) {
    super();
    this.owner = owner;
  }
}
