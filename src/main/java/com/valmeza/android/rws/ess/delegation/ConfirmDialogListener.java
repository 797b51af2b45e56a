package com.valmeza.android.rws.ess.delegation;

import android.content.DialogInterface;

/**
 * Dialog button handler: confirming runs the activity's fetchDelegationDetails.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener{
    final ESSAddEditDelegationActivity activity;

    ConfirmDialogListener(ESSAddEditDelegationActivity context){
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fetchDelegationDetails();
    }
}
