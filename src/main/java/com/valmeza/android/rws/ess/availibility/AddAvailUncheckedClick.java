/*
 * Opens the add-rotation screen when the stored toggle is unchecked at click time, the same rule
 * AddAvailToggleGuard uses.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

class AddAvailUncheckedClick implements View.OnClickListener {

    final ESSAddAvailActivity activity;
    final ToggleButton toggle;

    AddAvailUncheckedClick(ESSAddAvailActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        // A checked toggle makes the click do nothing.
        if (!toggle.isChecked()) {
            activity.openAddRotationActivity();
        }
    }
}
