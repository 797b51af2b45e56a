/*
 * Handles a dialog button by asking the accrual details activity to reload the request
 * information, without dismissing the dialog here.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualDetailsRefreshDialogListener implements DialogInterface.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;
    AccrualDetailsRefreshDialogListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadRequestInfo();
    }
}
