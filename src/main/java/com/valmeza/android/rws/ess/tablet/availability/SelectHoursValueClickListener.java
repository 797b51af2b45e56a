/*
 * The index and text are fixed when the listener is built; each click passes them with the view to
 * setDayToggle and then redraws the day rows.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;

/** Click listener that applies the clicked value and refreshes the day rows.*/
class SelectHoursValueClickListener implements View.OnClickListener {
    final ESSAddAvailabilitySelectHoursFragment fragment;
    final int index;
    final String text;

    SelectHoursValueClickListener(ESSAddAvailabilitySelectHoursFragment fragment, int index, String text) {
        this.fragment = fragment;
        this.index = index;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        fragment.setDayToggle(v, index, text,true);
        fragment.populateDayRows();
    }
}
