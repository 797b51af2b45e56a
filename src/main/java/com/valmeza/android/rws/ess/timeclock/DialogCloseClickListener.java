/*
 * Dismisses the OverrideFragment dialog it was built with, no matter which view was clicked.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener{
    final OverrideFragment dialog;
    DialogCloseClickListener(OverrideFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
