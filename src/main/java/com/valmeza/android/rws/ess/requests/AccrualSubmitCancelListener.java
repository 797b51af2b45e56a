/*
 * Acts as the negative button of the confirmation dialog that AccrualMaxAssociatesCallback shows
 * when the pre-submit check returns a status other than 1.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class AccrualSubmitCancelListener implements DialogInterface.OnClickListener {

    final AccrualMaxAssociatesCallback owner;

    AccrualSubmitCancelListener(AccrualMaxAssociatesCallback owner) {
        this.owner = owner;
    }

    /**
     * Only closes the dialog; the request is not submitted.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
