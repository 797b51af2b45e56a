/*
 * Forwards every click to the fragment's goToNextMonth.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

class NextMonthClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    NextMonthClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goToNextMonth();
    }
};
