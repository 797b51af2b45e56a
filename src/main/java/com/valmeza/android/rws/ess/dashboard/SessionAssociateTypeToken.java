/*
 * Gson type token for ESSAssociateDetailsDAO, used by registerDevice to read ASSOCIATE_DATA from
 * the global store.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SessionAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO>
{
  final SessionController controller;

  SessionAssociateTypeToken(SessionController controller)
  {
    this.controller = controller;
  }
}
