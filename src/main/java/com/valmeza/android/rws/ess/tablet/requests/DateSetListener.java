/*
 * Writes the date picked in a DatePickerDialog into a text view, ordering month and day by the
 * fragment's date format.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final ESSRequestDisplayListFragment fragment;
    final TextView view;

    DateSetListener(ESSRequestDisplayListFragment fragment, TextView view) {
                this.fragment = fragment;
                this.view = view;
            }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // DatePicker months start at zero, so one is added; month index 2 and day 5 show as
        // 3/5/year when the format equals the app's pattern (ignoring case), otherwise as
        // 5/3/year, with no zero padding.
        if (fragment.dateFormat.equalsIgnoreCase(AppGlobals.datePattern))
            view.setText(month + 1 + "/" + dayOfMonth + "/" + year);
        else
            view.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
    }
}
