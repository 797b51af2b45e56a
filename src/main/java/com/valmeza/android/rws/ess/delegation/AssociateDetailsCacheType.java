/*
 * Subclasses Gson's TypeToken to capture ESSAssociateDetailsDAO, so getType() returns that type.
 * It also holds the associate selector activity.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsCacheType extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSFunctionAssociateSelectorActivity activity;

    AssociateDetailsCacheType(ESSFunctionAssociateSelectorActivity context) {
        super();
        activity = context;
    }
}
