/*
 * Submit button handler for TimePickerFragment, which writes the picker's preset or clicked
 * hourText, minuteSeparator and amPmText to the target view. Without a durationContainer it writes
 * the text, notifies the BaseActivity and closes. With one, it parses that text into selectedTime;
 * if the time is later than referenceTime it also fills durationView with the difference before
 * closing, and otherwise it shows a non-cancelable dialog whose OverrideConfirmListener or
 * OverrideCancelListener decides the outcome.
 */
package com.valmeza.android.rws.ess.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.util.Date;

class TimePickerSubmitListener implements View.OnClickListener {

    final TimePickerFragment picker;

    TimePickerSubmitListener(TimePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if(picker.durationContainer !=null){
            try {
                // A parse failure is logged and the click ignored, leaving the picker open.
                picker.selectedTime = picker.amPmTimeFormat.parse(picker.hourText + picker.minuteSeparator + " " + picker.amPmText);
            } catch (ParseException e) {
                AppLog.error(TimePickerFragment.logTag,e);
                return;
            }
            // A time equal to referenceTime also opens the dialog. Parsing 'hh:mm a' yields a time
            // on the epoch day, so referenceTime has to fall on that same day for this to compare
            // times of day.
            if(!picker.selectedTime.after(picker.referenceTime)){
                AlertDialog alertDialog = new AlertDialog.Builder(picker.activity).create();
                alertDialog.setTitle(picker.getString(R.string.R_1000000000417));
                alertDialog.setMessage(picker.getString(R.string.R_1000000000474));
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, picker.getString(R.string.R_1000000000117), new OverrideConfirmListener(this));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, picker.getString(R.string.R_1000000000127), new OverrideCancelListener(this));
                alertDialog.setCancelable(false);
                alertDialog.show();
            }else {
                picker.targetTextView.setText(picker.hourText + picker.minuteSeparator + " " + picker.amPmText);
                picker.durationView.setText(picker.durationFormat.format(new Date(picker.selectedTime.getTime() - picker.referenceTime.getTime())));
                ((BaseActivity) picker.activity).onDurationPickerCallback(picker.targetTextView);
                picker.dismissAllowingStateLoss();
            }
        }else {
            picker.targetTextView.setText(picker.hourText + picker.minuteSeparator + " " + picker.amPmText);

            ((BaseActivity) picker.activity).onDurationPickerCallback(picker.targetTextView);

            picker.dismissAllowingStateLoss();
        }

    }
}
