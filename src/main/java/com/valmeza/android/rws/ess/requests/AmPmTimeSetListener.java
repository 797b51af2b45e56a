/*
 * Writes a picked time into the TextView on a 12-hour clock. Hours 0 to 11 take R_1000000000115
 * and hours 12 to 23 take R_1000000000116. The suffix is saved on the activity's cachedSummary.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class AmPmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final ESSAddRequestActivity activity;
    final TextView textView;

    AmPmTimeSetListener(ESSAddRequestActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour 0 is shown as 12, and hours above 12 drop by 12, so 13 becomes 1.
        if (hourOfDay == 0) {
            hourOfDay += 12;
            activity.cachedSummary = activity.getString(R.string.R_1000000000115);
        } else if (hourOfDay == 12) {
            activity.cachedSummary = activity.getString(R.string.R_1000000000116);
        } else if (hourOfDay > 12) {
            hourOfDay -= 12;
            activity.cachedSummary = activity.getString(R.string.R_1000000000116);
        } else {
            activity.cachedSummary = activity.getString(R.string.R_1000000000115);
        }

        // Only the minute is padded, so hourOfDay 9, minute 5 shows "9:05" and the suffix.
        textView.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + activity.cachedSummary);
    }
}
