/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a type for deserialization while
 * holding the activity.
 */
package com.valmeza.android.rws.ess.availibility;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {

    final ESSAddAvailActivity activity;

    AssociateDetailsTypeToken(ESSAddAvailActivity activity) {
        this.activity = activity;
    }
}
