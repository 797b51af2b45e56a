/*
 * Close button of the notes screen: unless the activity is already finishing, it hides the
 * keyboard and then performs normal back navigation.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class NotesCloseClickListener implements View.OnClickListener {

    final ESSAddMyNotes activity;

    NotesCloseClickListener(ESSAddMyNotes activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.isFinishing()) {
            this.activity.hideKeyboard();
            this.activity.onBackPressed();
        }
    }
}
