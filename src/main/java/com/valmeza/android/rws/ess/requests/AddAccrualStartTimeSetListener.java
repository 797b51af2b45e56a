/*
 * Writes a start time chosen in a TimePickerDialog to the associated TextView in 12-hour form. It
 * stores the chosen suffix string in the activity's dueDateArg field, which it shares with the
 * end-time listener.
 */
package com.valmeza.android.rws.ess.requests;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.reflexisinc.reflexisess42.R;

class AddAccrualStartTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final ESSAddAccrualRequestActivity activity;
    final TextView view;

    AddAccrualStartTimeSetListener(ESSAddAccrualRequestActivity through, TextView associatedView){
        this.activity = through;
        this.view = associatedView;
    }
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour 0 becomes 12 with suffix R_1000000000115, hour 12 keeps its value with
        // R_1000000000116, and 13 to 23 drop by 12. For example, 18:45 gives "6:45" followed by
        // R_1000000000116.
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
        // The TimePicker parameter shadows the field, so this.view is used; the minute is padded,
        // so 3 shows as "03".
        this.view.setText(hourOfDay + ":" + (minute < 10 ? "0" : "") + minute + activity.dueDateArg);
    }
}
