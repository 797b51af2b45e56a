package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Saves the availability state of {@link ESSAddAvailabilityHoursFragment} when the toggle is switched off
 */

class ToggleOffListener implements View.OnClickListener {

    final ESSAddAvailabilityHoursFragment fragment;
    final ToggleButton toggleButton;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     * @param toggleButton
     * Toggle button instance
     */
    ToggleOffListener(ESSAddAvailabilityHoursFragment fragment, ToggleButton toggleButton) {
        this.fragment = fragment;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View view) {
        // The state is saved only when this click left the button unchecked. Turning it on saves
        // nothing here.
        if (!toggleButton.isChecked()) {
            fragment.saveAvailabilityState();
        }
    }
}
