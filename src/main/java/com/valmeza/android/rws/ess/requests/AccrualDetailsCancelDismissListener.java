/*
 * Handles a dialog button on the accrual details screen by dismissing the dialog and nothing more,
 * so the screen stays open.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualDetailsCancelDismissListener implements DialogInterface.OnClickListener{
    final ESSAccrualRequestDetailsActivity activity;
    AccrualDetailsCancelDismissListener(ESSAccrualRequestDetailsActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
