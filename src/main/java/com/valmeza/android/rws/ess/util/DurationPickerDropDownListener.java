/*
 * Toggles which hour row of the picker is visible, 0–11 or 12–23, and flips the dialog's pmShown
 * flag so the next tap goes the other way.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

class DurationPickerDropDownListener implements View.OnClickListener {

    final DurationPickerDialog picker;

    DurationPickerDropDownListener(final DurationPickerDialog picker) {
        this.picker = picker;
    }

    @Override 
    public void onClick(final View v) {
        // pmShown starts from the opening hour, so a 14:00 start makes the first tap reveal 0–11.
        if (!this.picker.pmShown) {
            this.picker.hours0to11.setVisibility(View.GONE);
            this.picker.hours12to23.setVisibility(View.VISIBLE);
            this.picker.pmShown = true;
        } else {
            this.picker.hours0to11.setVisibility(View.VISIBLE);
            this.picker.hours12to23.setVisibility(View.GONE);
            this.picker.pmShown = false;
        }
    }
}
