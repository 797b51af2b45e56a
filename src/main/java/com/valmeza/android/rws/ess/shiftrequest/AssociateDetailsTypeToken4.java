/*
 * Subclasses Gson's TypeToken so the ESSAssociateDetailsDAO type is kept at runtime for parsing,
 * and holds the request that created it.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsTypeToken4 extends TypeToken<ESSAssociateDetailsDAO> {

        AssociateDetailsTypeToken4(ESSAddExtraWorkRequest request) {
            this.request = request;
        }

        final ESSAddExtraWorkRequest request;
    }
