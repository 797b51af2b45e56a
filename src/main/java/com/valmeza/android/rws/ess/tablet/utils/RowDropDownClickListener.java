/*
 * Same toggle as the arrow's listener, but attached to the whole drop-down row: it swaps which
 * hour row is visible and flips showingPm.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

class RowDropDownClickListener implements View.OnClickListener {
    final DurationPickerPopup picker;
    RowDropDownClickListener(final DurationPickerPopup picker) {
        this.picker = picker;
    }
    @Override
    public void onClick(View v) {
        // showingPm must track the visible row, so that consecutive clicks from either the row or
        // the arrow keep alternating.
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
