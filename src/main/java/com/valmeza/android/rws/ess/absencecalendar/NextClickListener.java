package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Click handler that opens the fragment's popup.
 */
class NextClickListener implements View.OnClickListener {
    final AbsenceCalendarFragment fragment;

    NextClickListener(AbsenceCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openPopup();
    }
}
