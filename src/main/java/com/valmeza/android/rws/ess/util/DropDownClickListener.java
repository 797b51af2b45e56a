/*
 * Toggle for TimePicker24hDialog that swaps between the layout for hours below 12 and the layout
 * for the later hours.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
    final TimePicker24hDialog dialog;

    DropDownClickListener(TimePicker24hDialog timePicker24hDialog) {
        this.dialog = timePicker24hDialog;
    }

    @Override
    public void onClick(View view) {
        // isPm must match the visible layout, so each branch flips both views and the flag
        // together, and the early return lets only one branch run.
        if (!this.dialog.isPm) {
            this.dialog.hoursAmLayout.setVisibility(View.GONE);
            this.dialog.hoursPmLayout.setVisibility(View.VISIBLE);
            this.dialog.isPm = true;
            return;
        }
        this.dialog.hoursAmLayout.setVisibility(View.VISIBLE);
        this.dialog.hoursPmLayout.setVisibility(View.GONE);
        this.dialog.isPm = false;
    }
}
