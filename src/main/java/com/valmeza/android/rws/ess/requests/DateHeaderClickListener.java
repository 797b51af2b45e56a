package com.valmeza.android.rws.ess.requests;

import android.view.View;
import android.widget.TextView;

/**
 * Opens a date picker on the board's date header: the device's own when the native calendar is
 * chosen, the app's popup otherwise.
 */
class DateHeaderClickListener implements View.OnClickListener {
    final AccrualRequestBoardFragment fragment;

    DateHeaderClickListener(AccrualRequestBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.nativeCalendarEnabled) {
            fragment.showDatePicker((TextView) v);
        } else {
            fragment.openCalendar(v);
        }
    }
}
