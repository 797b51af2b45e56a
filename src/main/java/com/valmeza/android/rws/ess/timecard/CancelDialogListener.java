/*
 * Dialog button handler that closes the dialog it is attached to and does nothing else; it keeps
 * the notes fragment it was built with.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AddTimecardNotesFragment fragment;

    CancelDialogListener(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
