/*
 * A Gson TypeToken that captures ESSAssociateDetailsDAO as its type argument. It also holds the
 * dashboard fragment it is given.
 */
package com.valmeza.android.rws.ess.dashboard;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final DashboardFragment outer;

    AssociateDetailsTypeToken(DashboardFragment outer) {
        super();
        this.outer = outer;
    }
}
