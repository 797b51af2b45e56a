/*
 * Dismisses the stored CalendarSyncDialog whenever any dialog button is pressed, whatever the
 * button index.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
    final CalendarSyncDialog dialog;

    DismissOnClickListener(CalendarSyncDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The this qualifier selects the field, because the parameter of the same name is the
        // DialogInterface.
        this.dialog.dismiss();
    }
}
