package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Click handler that moves the calendar to the previous month.
 */
class RefreshClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    RefreshClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.goToPreviousMonth();
    }
}
