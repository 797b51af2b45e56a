package com.valmeza.android.rws.ess.util;

import android.view.View;

class DropDownClickListener2 implements View.OnClickListener {

    final DurationPickerDialog picker;

    DropDownClickListener2(final DurationPickerDialog picker) {
        this.picker = picker;
    }

    @Override 
    public void onClick(final View v) {
        // Toggles between the 0-11 and 12-23 hour rows. pmShown records which row is visible and
        // must flip along with them.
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
