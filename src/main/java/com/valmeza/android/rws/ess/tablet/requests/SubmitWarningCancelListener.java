/*
 * Negative-button handler for SubmitResponseCallback's confirm dialog. It only dismisses the
 * dialog, so declining leaves the request unsent.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class SubmitWarningCancelListener implements android.content.DialogInterface.OnClickListener {
    final SubmitResponseCallback owner;

    SubmitWarningCancelListener(SubmitResponseCallback submitResponseCallback) {
        this.owner = submitResponseCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
