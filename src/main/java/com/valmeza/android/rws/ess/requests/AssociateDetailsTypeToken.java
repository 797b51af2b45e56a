/*
 * Gson TypeToken subclass that captures ESSAddAccrualRequestActivity's associate-details type,
 * ESSAssociateDetailsDAO, at runtime and keeps a reference to that activity.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

    final ESSAddAccrualRequestActivity activity;

    AssociateDetailsTypeToken(ESSAddAccrualRequestActivity activity) {
        this.activity = activity;
    }
}
