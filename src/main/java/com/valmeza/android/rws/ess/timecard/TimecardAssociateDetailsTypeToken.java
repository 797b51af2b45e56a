/*
 * Gson TypeToken subclass that captures ESSAssociateDetailsDAO as a runtime type and keeps a
 * reference to its owning fragment.
 */
package com.valmeza.android.rws.ess.timecard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class TimecardAssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final TimecardTabsFragment owner;

    TimecardAssociateDetailsTypeToken(TimecardTabsFragment owner) {
        this.owner = owner;
    }
}
