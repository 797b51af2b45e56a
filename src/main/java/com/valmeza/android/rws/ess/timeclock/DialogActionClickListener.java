/*
 * Calls the OverrideFragment's submitOverride on every click, whichever view raised it.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class DialogActionClickListener implements View.OnClickListener{
    final OverrideFragment dialog;
    DialogActionClickListener(OverrideFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submitOverride();
    }
}
