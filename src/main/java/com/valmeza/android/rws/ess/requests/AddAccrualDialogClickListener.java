/*
 * Dialog button handler for the add-accrual screen: whichever button is pressed, it asks the
 * screen to refresh the request status.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AddAccrualDialogClickListener implements DialogInterface.OnClickListener {
    final ESSAddAccrualRequestActivity activity;

    AddAccrualDialogClickListener(ESSAddAccrualRequestActivity addAccrualRequestActivity) {
        this.activity = addAccrualRequestActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.refreshRequestStatus();
    }
}
