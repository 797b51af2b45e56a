/*
 * Writes an end time chosen in a TimePickerDialog to the given TextView in 12-hour form. It stores
 * the chosen suffix string in the activity's shared dueDateArg field, which the start-time
 * listener also overwrites.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class AddAccrualEndTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final ESSAddAccrualRequestActivity activity;
    final TextView view;

    AddAccrualEndTimeSetListener(ESSAddAccrualRequestActivity through, TextView view){
        this.activity = through;
        this.view = view;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hours 0 to 11 take suffix R_1000000000115 and hours 12 to 23 take R_1000000000116. Hour
        // 0 shows as 12 and hours 13 to 23 drop by 12, so 0:05 gives "12:05" and 15:30 gives
        // "3:30", each followed by its suffix.
        if(hourOfDay == 0){
            hourOfDay += 12;
            activity.dueDateArg =  activity.getString(R.string.R_1000000000115);
        }else if(hourOfDay == 12){
            activity.dueDateArg =  activity.getString(R.string.R_1000000000116);
        }
        else if(hourOfDay > 12){
            hourOfDay -= 12;
            activity.dueDateArg =  activity.getString(R.string.R_1000000000116);
        }else{
            activity.dueDateArg =  activity.getString(R.string.R_1000000000115);
        }
        // The picker parameter shadows the field, so this.view is needed to reach the target
        // TextView; a minute of 7 shows as "07".
        this.view.setText(hourOfDay + ":" + (minute < 10 ? "0" + minute : String.valueOf(minute)) + activity.dueDateArg);
    }
}
