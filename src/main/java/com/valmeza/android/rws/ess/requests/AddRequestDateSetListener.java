/*
 * Writes a date chosen in a DatePickerDialog to a TextView in the activity's date order, then
 * calls onDateChanged so the activity reacts to the new text.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class AddRequestDateSetListener implements DatePickerDialog.OnDateSetListener{
    final ESSAddRequestActivity activity;
    final TextView view;

    AddRequestDateSetListener(ESSAddRequestActivity through, TextView associatedView){
        this.activity = through;
        this.view = associatedView;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based, hence the +1. Month index 2 with day 9 gives
        // "3/9/year" when the activity's format matches AppGlobals.datePattern and "9/3/year"
        // otherwise, with no zero padding.
        if (activity.dateFormat.equalsIgnoreCase(AppGlobals.datePattern)) {
            this.view.setText(new StringBuilder().append(month + 1)
                    .append("/").append(day).append("/").append(year));
            activity.onDateChanged();
        } else {
            this.view.setText(new StringBuilder().append(day)
                    .append("/").append((month + 1)).append("/").append(year));
            activity.onDateChanged();
        }
    }
}
