/*
 * Gson type token that captures ESSAssociateDetailsDAO as a full type, built with a reference to
 * the accrual reason screen.
 */
package com.valmeza.android.rws.ess.requests;

import com.google.gson.reflect.TypeToken;
import com.valmeza.android.rws.ess.model.ESSAssociateDetailsDAO;

class SelectReasonAssociateToken extends TypeToken<ESSAssociateDetailsDAO> {
    final ESSSelectAccrualReasonActivity activity;

    SelectReasonAssociateToken(ESSSelectAccrualReasonActivity essSelectAccrualReasonActivity) {
        this.activity = essSelectAccrualReasonActivity;
    }
}
