package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Click handler that opens the fragment's filter dialog.
 */
class PreviousClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    PreviousClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showFilterDialog();
    }
}
