/*
 * Handles the submit button of a TimePickerFragment, building the time text from the fragment's
 * hourLabel, minuteSeparator and amPmLabel. Without a durationSourceView it writes that text to
 * the target view, notifies the host BaseActivity and dismisses. With one, it parses the text as
 * hh:mm a and accepts it only when later than minimumTime, also showing the difference in
 * durationView; otherwise it opens a two-button alert and does not dismiss here.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.app.AlertDialog;
import android.view.View;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.reflexisinc.reflexisess42.R;

import java.text.ParseException;
import java.util.Date;

class SubmitListener implements View.OnClickListener {

    final TimePickerFragment owner;

    SubmitListener(TimePickerFragment timePicker) {
        owner = timePicker;
    }

    @Override
    public void onClick(View v) {
        if (owner.durationSourceView != null) {
            try {
                // If parsing fails, the error is logged and the tap does nothing.
                owner.selectedDate = owner.parser12h.parse(owner.hourLabel + owner.minuteSeparator + " " + owner.amPmLabel);
            } catch (ParseException e) {
                AppLog.error(TimePickerFragment.LOG_TAG, e);
                return;
            }
            // after is strict, so a time equal to minimumTime goes to the alert.
            if (owner.selectedDate.after(owner.minimumTime)) {
                owner.targetView.setText(owner.hourLabel + owner.minuteSeparator + " " + owner.amPmLabel);
                // Example: 10:30 am against a minimum of 08:00 am gives 9,000,000 ms, held as a
                // Date that far past the epoch for displayFormat to render.
                long milliseconds = owner.selectedDate.getTime() - owner.minimumTime.getTime();
                Date durationDate = new Date(milliseconds);
                owner.durationView.setText(owner.displayFormat.format(durationDate));
                ((BaseActivity) owner.activity).onDurationPickerCallback(owner.targetView);
                owner.dismissAllowingStateLoss();
            } else {
                AlertDialog alert = new AlertDialog.Builder(owner.activity).create();
                alert.setTitle(owner.getString(R.string.R_1000000000417));
                alert.setMessage(owner.getString(R.string.R_1000000000474));
                alert.setButton(AlertDialog.BUTTON_POSITIVE, owner.getString(R.string.R_1000000000117), new ConfirmClickListener(this));
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, owner.getString(R.string.R_1000000000127), new NoOpDialogListener(this));
                // With cancel disabled, back presses and outside taps cannot close the alert; only
                // its two buttons do.
                alert.setCancelable(false);
                alert.show();
            }

        } else {
            owner.targetView.setText(owner.hourLabel + owner.minuteSeparator + " " + owner.amPmLabel);
            ((BaseActivity) owner.activity).onDurationPickerCallback(owner.targetView);
            owner.dismissAllowingStateLoss();
        }
    }

}
