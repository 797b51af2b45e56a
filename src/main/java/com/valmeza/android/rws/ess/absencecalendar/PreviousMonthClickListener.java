/*
 * Click handler that moves the owning fragment's calendar back one month through goToPreviousMonth
 * on every click.
 */
package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

class PreviousMonthClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    PreviousMonthClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.goToPreviousMonth();
    }
}
