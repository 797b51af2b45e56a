/*
 * Forwards each click on the view it is attached to the fragment's openFilterPopup, whichever view
 * was clicked.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Click handler that opens the fragment's filter popup.
 */
class FilterClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    FilterClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openFilterPopup();
    }
}
