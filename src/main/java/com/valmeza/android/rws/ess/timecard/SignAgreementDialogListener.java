/*
 * Dialog button handler that dismisses the dialog and then calls the sign agreement activity's
 * finishWithResult, whichever button was pressed.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

class SignAgreementDialogListener implements DialogInterface.OnClickListener {
    final ESSTimecardSignAgreementActivity activity;

    SignAgreementDialogListener(ESSTimecardSignAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finishWithResult();
    }
}
