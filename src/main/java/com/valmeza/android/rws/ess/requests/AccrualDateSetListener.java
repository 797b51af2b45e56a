/*
 * Writes the date picked in a DatePickerDialog into the given TextView, putting month or day first
 * according to the activity's dateFormat.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class AccrualDateSetListener implements DatePickerDialog.OnDateSetListener {

    final ESSAddAccrualRequestActivity activity;
    final TextView dateView;

    AccrualDateSetListener(ESSAddAccrualRequestActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months start at zero, so month + 1 is shown. Month 2 and day 5 give
        // "3/5/year" when dateFormat equals AppGlobals.datePattern (case ignored) and "5/3/year"
        // otherwise.
        if (activity.dateFormat.equalsIgnoreCase(AppGlobals.datePattern)) {
            dateView.setText((month + 1) + "/" + dayOfMonth + "/" + year);
        } else {
            dateView.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        }
    }
}
