/*
 * Subclasses Gson's TypeToken to capture ESSAssociateDetailsDAO, so getType() returns that type.
 * It also keeps a reference to the associate selector activity.
 */
package com.valmeza.android.rws.ess.delegation;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
   final ESSFunctionAssociateSelectorActivity activity;

    AssociateDetailsTypeToken(ESSFunctionAssociateSelectorActivity context) {
        super();
        activity = context;
    }
}
