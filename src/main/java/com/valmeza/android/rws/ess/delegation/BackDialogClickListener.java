/*
 * Dialog button handler for the add/edit delegation screen. Whichever button was pressed, it
 * dismisses the dialog and then runs the activity's back handling.
 */
package com.valmeza.android.rws.ess.delegation;

import android.content.DialogInterface;

class BackDialogClickListener implements DialogInterface.OnClickListener {
    final ESSAddEditDelegationActivity activity;

    BackDialogClickListener(ESSAddEditDelegationActivity context) {
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.onBackPressed();
    }
}
