package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

/**
 * Gson type token for ESSAssociateDetailsDAO on the request details screen.
 */
class AccrualRequestAssociateTypeToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSAccrualRequestDetailsActivity activity;

    AccrualRequestAssociateTypeToken(ESSAccrualRequestDetailsActivity activity) {
        this.activity = activity;
    }
}
