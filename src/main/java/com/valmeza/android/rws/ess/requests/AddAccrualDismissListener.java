/*
 * Handles a dialog button on the add accrual screen by dismissing the dialog and leaving the
 * activity open.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AddAccrualDismissListener implements DialogInterface.OnClickListener{
    final ESSAddAccrualRequestActivity activity;
    AddAccrualDismissListener(ESSAddAccrualRequestActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
