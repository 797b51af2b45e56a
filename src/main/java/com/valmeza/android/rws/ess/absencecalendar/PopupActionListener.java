package com.valmeza.android.rws.ess.absencecalendar;

import android.view.View;

/**
 * Applies the filter on the absence calendar popup when clicked.
 */
class PopupActionListener implements View.OnClickListener {
    final ESSAbsenceCalenderPOPUP popup;

    PopupActionListener(ESSAbsenceCalenderPOPUP popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The filtering itself lives in the popup; this listener only forwards the click.
        popup.applyFilter();
    }
}
