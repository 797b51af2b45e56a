/*
 * Dialog button handler that only dismisses the dialog. It holds the add/edit delegation activity
 * but makes no call on it.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ESSAddEditDelegationActivity activity;

    DismissDialogListener(ESSAddEditDelegationActivity context){
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
