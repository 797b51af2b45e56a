package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

/** Click listener that shows the time picker for the clicked slot. */
class MinuteSlotClickListener implements View.OnClickListener {
    final ESSAddAvailabilitySelectHoursFragment fragment;
    final int index;

    MinuteSlotClickListener(ESSAddAvailabilitySelectHoursFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * Same as HourSlotClickListener: the clicked view and its bound index go to showTimePicker.
     */
    @Override
    public void onClick(View v) {
        fragment.showTimePicker(v, index);
    }
}
