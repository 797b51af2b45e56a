/*
 * Turns a 24-hour time from a TimePickerDialog into 12-hour text on the given TextView. It also
 * leaves the chosen suffix string in fragment.placeholderText, shared state that other fragment
 * code can read.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener{

    final ESSAddEditRequestFragment fragment;
    final TextView timeView;

    TimeSetListener(ESSAddEditRequestFragment fragment, TextView timeView) {
        this.fragment = fragment;
        this.timeView = timeView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        int hour = hourOfDay;
        // Hour 0 becomes 12 with the R_1000000000115 suffix, and 12 keeps R_1000000000116. Hours
        // above 12 drop by 12 with R_1000000000116, so 15:07 gives "3:07" and that suffix; hours 1
        // to 11 keep R_1000000000115.
        if (hour == 0) {
            hour += 12;
            fragment.placeholderText = fragment.getString(R.string.R_1000000000115);
        } else if (hour == 12) {
            fragment.placeholderText = fragment.getString(R.string.R_1000000000116);
        } else if (hour > 12) {
            hour -= 12;
            fragment.placeholderText = fragment.getString(R.string.R_1000000000116);
        } else {
            fragment.placeholderText = fragment.getString(R.string.R_1000000000115);
        }
        // Minute is padded to two digits, so 9:05 shows as "9:05".
        timeView.setText(hour + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + fragment.placeholderText);
    }
}
