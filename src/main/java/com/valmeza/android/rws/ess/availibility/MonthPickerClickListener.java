/*
 * Opens a DatePickerPopup anchored on the fragment's title view; the popup's selection reaches the
 * fragment through a MonthPickedCallback that wraps this listener.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

import com.valmeza.android.rws.ess.util.DatePickerPopup;

class MonthPickerClickListener implements View.OnClickListener {
    final AvailMonthFragment fragment;

    MonthPickerClickListener(AvailMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DatePickerPopup(fragment.getContext(), fragment.titleView, 3, new MonthPickedCallback(this));
    }
}
