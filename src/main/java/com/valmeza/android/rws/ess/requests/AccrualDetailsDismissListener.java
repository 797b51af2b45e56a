/*
 * Handles a dialog button on the accrual details screen by dismissing the dialog and leaving the
 * activity as it is.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualDetailsDismissListener implements DialogInterface.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;
    AccrualDetailsDismissListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
