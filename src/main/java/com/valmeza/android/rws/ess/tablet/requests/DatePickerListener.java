/*
 * Writes a picked date into a TextView as day/month/year, or as month/day/year when the fragment's
 * dateFormat equals AppGlobals.datePattern, ignoring case.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final ESSAddEditRequestFragment fragment;
    final TextView textView;

    DatePickerListener(ESSAddEditRequestFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1. Nothing is padded, so day 5 with monthOfYear 0
        // shows 5/1/ followed by the year, or 1/5/ in the other order.
        if (!fragment.dateFormat.equalsIgnoreCase(AppGlobals.datePattern)) {
            textView.setText(dayOfMonth + "/"
                    + (monthOfYear + 1)
                    + "/" + year);
        } else
            textView.setText((monthOfYear + 1)
                    + "/" + dayOfMonth
                    + "/" + year);
    }
}
