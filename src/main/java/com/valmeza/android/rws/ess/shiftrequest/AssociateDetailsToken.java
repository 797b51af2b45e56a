/*
 * Gives Gson a captured generic type for ESSAssociateDetailsDAO so it survives erasure, and keeps
 * the request it was created for in a final field.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class AssociateDetailsToken extends TypeToken<ESSAssociateDetailsDAO> {

        AssociateDetailsToken(ESSAddExtraWorkRequest request) {
            this.request = request;
        }

        final ESSAddExtraWorkRequest request;
    }
