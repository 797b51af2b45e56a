/*
 * Asks the OverrideFragment to show its date picker anchored to the clicked view, always passing
 * false as the flag.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class DialogViewClickListener implements View.OnClickListener{
    final OverrideFragment dialog;
    DialogViewClickListener(OverrideFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.showDatePicker(v, false);
    }
}
