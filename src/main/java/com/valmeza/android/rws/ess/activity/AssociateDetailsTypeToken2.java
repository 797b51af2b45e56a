/*
 * Subclassing Gson's TypeToken fixes ESSAssociateDetailsDAO as a type that can be handed to Gson
 * for parsing.
 */
package com.valmeza.android.rws.ess.activity;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken2 extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSLoginActivity activity;

    AssociateDetailsTypeToken2(ESSLoginActivity activity) {
        this.activity = activity;
    }
}
