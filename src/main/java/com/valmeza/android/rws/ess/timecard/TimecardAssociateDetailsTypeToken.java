package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * Gson type token for ESSAssociateDetailsDAO. The owner is only stored.
 */
class TimecardAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final TimecardFragment2 owner;

    TimecardAssociateDetailsTypeToken(TimecardFragment2 owner) {
        this.owner = owner;
    }
}
