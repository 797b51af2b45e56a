/*
 * Handles a dialog button by asking the accrual details activity to reload the request balance,
 * without dismissing the dialog here.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualDetailsLoadDialogListener implements DialogInterface.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;
    AccrualDetailsLoadDialogListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadRequestBalance();
    }
}
