package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

/** Click listener that shows the time picker for the clicked slot. */
class HourSlotClickListener implements View.OnClickListener {
    final ESSAddAvailabilitySelectHoursFragment fragment;
    final int index;

    HourSlotClickListener(ESSAddAvailabilitySelectHoursFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * The slot index is bound at creation. showTimePicker receives both the clicked view and that
     * index.
     */
    @Override
    public void onClick(View v) {
        fragment.showTimePicker(v, index);
    }
}
