package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.ToggleButton;

/**
 * Saves the availability state of {@link ESSAddAvailabilityHoursFragment} when the switch is turned off
 */

class SwitchOffListener implements View.OnClickListener {

    final ESSAddAvailabilityHoursFragment fragment;
    final ToggleButton toggleButton;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     * @param toggleButton
     * Toggle button instance
     */
    SwitchOffListener(ESSAddAvailabilityHoursFragment fragment, ToggleButton toggleButton) {
        this.fragment = fragment;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View view) {
        // The state is saved only when the click left the toggle unchecked. This matches
        // ToggleOffListener.
        if (!toggleButton.isChecked()) {
            fragment.saveAvailabilityState();
        }
    }
}
