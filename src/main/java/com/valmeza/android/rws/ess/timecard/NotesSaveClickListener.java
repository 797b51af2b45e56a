/*
 * Save button of the notes screen: unless the activity is already finishing, it hides the keyboard
 * first and then calls returnNotes on the activity.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class NotesSaveClickListener implements View.OnClickListener {
    final ESSAddMyNotes activity;

    NotesSaveClickListener(ESSAddMyNotes activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isFinishing()) {
            this.activity.hideKeyboard();
            this.activity.returnNotes();
        }
    }
}
