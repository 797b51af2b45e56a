/*
 * When the watched DialogInterface is dismissed, also dismisses the CalendarSyncDialog kept in the
 * field, not the parameter.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class DismissOnDismissListener implements DialogInterface.OnDismissListener {
    final CalendarSyncDialog dialog;

    DismissOnDismissListener(CalendarSyncDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}
