/*
 * Dialog-button handler that runs the delegation activity's deleteDelegation.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.DialogInterface;

/**
 * Dialog button handler: confirming runs the activity's deleteDelegation.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener{
    final ESSAddEditDelegationActivity activity;

    DeleteConfirmListener(ESSAddEditDelegationActivity context){
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ignores the dialog and which button fired, and does not dismiss anything. It acts the
        // same on whatever button it is attached to.
        activity.deleteDelegation();
    }
}
