/*
 * Shows a time picked in a TimePickerDialog on a 12-hour clock. The hour is converted from 24-hour
 * form, one of two suffix resources is chosen, and the TextView gets the hour, the zero-padded
 * minute and the suffix.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class AmPmTimePickerListener implements TimePickerDialog.OnTimeSetListener {

    final ESSAddRequestActivity activity;
    final TextView textView;

    AmPmTimePickerListener(ESSAddRequestActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour 0 becomes 12 with R_1000000000115, so hourOfDay 0, minute 7 shows "12:07" plus that
        // suffix.
        if (hourOfDay == 0) {
            hourOfDay += 12;
            activity.cachedSummary = activity.getString(R.string.R_1000000000115);
        } else if (hourOfDay == 12) {
            activity.cachedSummary = activity.getString(R.string.R_1000000000116);
        } else if (hourOfDay > 12) {
            // Hours 13 to 23 drop by 12 and take R_1000000000116, so 15:30 shows as "3:30" plus
            // that suffix.
            hourOfDay -= 12;
            activity.cachedSummary = activity.getString(R.string.R_1000000000116);
        } else {
            activity.cachedSummary = activity.getString(R.string.R_1000000000115);
        }

        // The chosen suffix stays in cachedSummary on the activity.
        textView.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + activity.cachedSummary);
    }
}
