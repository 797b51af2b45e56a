/*
 * Gson type token for ESSAssociateDetailsDAO; subclassing captures the generic type, and the token
 * keeps the activity it was created with.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSTimecardSignAgreementActivity activity;
    AssociateDetailsTypeToken(ESSTimecardSignAgreementActivity activity) {
        this.activity = activity;
    }
}
