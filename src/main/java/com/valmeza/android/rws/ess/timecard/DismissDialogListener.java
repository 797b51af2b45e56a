/*
 * Dialog button handler that only dismisses its dialog; the notes fragment it stores is left
 * untouched.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AddTimecardNotesFragment fragment;

    DismissDialogListener(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
