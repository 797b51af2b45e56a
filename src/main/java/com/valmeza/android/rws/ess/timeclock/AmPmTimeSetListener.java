/*
 * Turns a time picked in a TimePickerDialog into a zero-padded 12-hour string with a suffix and
 * writes it into the given TextView. The suffix text is also stored in the OverrideFragment's
 * overrideTime field, so the fragment keeps it after the picker closes.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class AmPmTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final OverrideFragment dialog;
    final TextView view;
    AmPmTimeSetListener(OverrideFragment dialog, TextView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Hour 0 is shown as 12 and gets the same suffix as hours 1 to 11. Hour 12 keeps its value
        // but takes the other suffix.
        if (hourOfDay == 0) {
            hourOfDay += 12;
            dialog.overrideTime = dialog.getString(R.string.R_1000000000115);
        } else if (hourOfDay == 12)
            dialog.overrideTime = dialog.getString(R.string.R_1000000000116);
        else if (hourOfDay > 12) {
            // Afternoon hours are shifted down by 12. For example, 15:05 becomes hour 3, padded to
            // "03", so the text is "03:05" plus the R_1000000000116 text.
            hourOfDay -= 12;
            dialog.overrideTime = dialog.getString(R.string.R_1000000000116);
        } else
            dialog.overrideTime = dialog.getString(R.string.R_1000000000115);
        // Hours and minutes under 10 get a leading zero, so every result is two digits, a colon,
        // two digits, a space and the suffix.
        String um = (hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay));
        String mm = (minute < 10 ? "0" + minute : String.valueOf(minute));
        view.setText(um + ":" + mm + " " + dialog.overrideTime);
    }
}
