/*
 * Writes a picked date into the TextView as three unpadded numbers separated by slashes. The order
 * depends on the fragment's dateFormat.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valmeza.android.rws.ess.util.AppGlobals;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AccrualRequestBoardFragment fragment;
    final TextView textView;

    DateSetListener(AccrualRequestBoardFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. Month 2, day 7 gives "3/7/…" here and
        // "7/3/…" in the other branch.
        if (fragment.dateFormat.equalsIgnoreCase(AppGlobals.datePattern)) {
            textView.setText(String.format("%d/%d/%d", monthOfYear + 1, dayOfMonth, year));
        } else {
            textView.setText(String.format("%d/%d/%d", dayOfMonth, monthOfYear + 1, year));
        }
    }
}
