/*
 * Opens the OverrideFragment's time picker for the clicked view. That view must be a TextView, or
 * the cast throws ClassCastException.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;
import android.widget.TextView;

class DialogTextClickListener implements View.OnClickListener{
    final OverrideFragment dialog;
    DialogTextClickListener(OverrideFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showTimePicker((TextView) v);
    }
}
