/*
 * Captures ESSAssociateDetailsDAO as a Gson generic type token, holding the details fragment that
 * creates it.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
  final ESSRequestDetailsFragment fragment;

  AssociateDetailsTypeToken(ESSRequestDetailsFragment target) {
    fragment = target;
  }
}
