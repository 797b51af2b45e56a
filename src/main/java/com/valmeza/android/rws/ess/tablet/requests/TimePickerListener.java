/*
 * Turns a 24-hour time from a TimePickerDialog into 12-hour text with a suffix string, writing it
 * to the TextView and also to fragment.placeholderText.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    final ESSAddEditRequestFragment fragment;
    final TextView textView;

    TimePickerListener(ESSAddEditRequestFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }


    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        // Hours 0 to 11 take R_1000000000115, and hours 12 to 23 take R_1000000000116. For
        // example, 0:05 gives 12:05, 12:30 stays 12:30 and 15:07 gives 3:07, each followed by its
        // suffix.
        if (hour == 0) {
            hour += 12;
            fragment.placeholderText = fragment.getString(R.string.R_1000000000115);

        } else if (hour == 12) {
            fragment.placeholderText = fragment.getString(R.string.R_1000000000116);

        } else if (hour > 12) {
            hour -= 12;
            fragment.placeholderText = fragment.getString(R.string.R_1000000000116);

        } else
            fragment.placeholderText = fragment.getString(R.string.R_1000000000115);

        // Only the minute is zero-padded, so hour 9 and minute 5 show as 9:05, not 09:05.
        textView.setText(hour + ":" + (minute < 10 ? "0" : "") + minute + fragment.placeholderText);
    }
}
