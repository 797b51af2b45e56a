/*
 * Handles a dialog button on the accrual details screen by dismissing the dialog first and then
 * running the activity's back navigation.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualDetailsBackDismissListener implements DialogInterface.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;
    AccrualDetailsBackDismissListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
