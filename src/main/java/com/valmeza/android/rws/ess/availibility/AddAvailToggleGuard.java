/*
 * Opens the add-rotation screen when its stored ToggleButton is unchecked at click time; a click
 * while it is checked does nothing.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

class AddAvailToggleGuard implements View.OnClickListener {

    final ESSAddAvailActivity activity;
    final ToggleButton toggle;

    AddAvailToggleGuard(ESSAddAvailActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        // Reads the stored toggle, not the clicked view, so the listener can sit on a different
        // view.
        if (!toggle.isChecked()) {
            activity.openAddRotationActivity();
        }
    }
}
