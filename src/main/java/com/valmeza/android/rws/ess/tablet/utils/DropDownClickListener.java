/*
 * Toggles the duration picker between its two hour rows: each click hides the visible row, shows
 * the other, and flips showingPm so the next click reverses it.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class DropDownClickListener implements View.OnClickListener {
    final DurationPickerPopup picker;

    DropDownClickListener(final DurationPickerPopup picker) {
        this.picker = picker;
    }


    @Override
    public void onClick(View v) {
        // showingPm has to match the row actually shown; selectCurrentTime sets both together, so
        // the first toggle always moves to the other row.
        if (!picker.showingPm) {
            picker.hoursAmLayout.setVisibility(View.GONE);
            picker.hoursPmLayout.setVisibility(View.VISIBLE);
            picker.showingPm = true;
        } else {
            picker.hoursAmLayout.setVisibility(View.VISIBLE);
            picker.hoursPmLayout.setVisibility(View.GONE);
            picker.showingPm = false;
        }
    }
}
