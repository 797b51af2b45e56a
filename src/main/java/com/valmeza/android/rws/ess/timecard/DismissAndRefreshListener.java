/*
 * Closes the dialog and then has the notes fragment call loadNotes, so the list is fetched again
 * once the dialog is gone.
 */
package com.valmeza.android.rws.ess.timecard;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
    final AddTimecardNotesFragment fragment;

    DismissAndRefreshListener(AddTimecardNotesFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadNotes();
    }
}
