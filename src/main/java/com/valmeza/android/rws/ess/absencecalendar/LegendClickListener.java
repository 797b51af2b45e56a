/*
 * Forwards each click on the view it is attached to the fragment's showLegendPopup, whichever view
 * was clicked.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Click handler that opens the fragment's legend popup.
 */
class LegendClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    LegendClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showLegendPopup();
    }
}
