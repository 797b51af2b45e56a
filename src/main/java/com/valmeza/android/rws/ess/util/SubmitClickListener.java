/*
 * Submit button handler for TimePicker24hDialog that writes the current hour and minute suffix to
 * the target field, notifies the BaseActivity host and closes the dialog.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class SubmitClickListener implements View.OnClickListener {
    final TimePicker24hDialog dialog;

    SubmitClickListener(TimePicker24hDialog timePicker24hDialog) {
        this.dialog = timePicker24hDialog;
    }

    @Override
    public void onClick(View view) {
        // Commits the preselected value even without taps, so an initial 09:40 gives "09:30".
        this.dialog.timeField.setText(new StringBuilder(String.valueOf(this.dialog.selectedHour)).append(this.dialog.minuteSuffix).toString());
        ((BaseActivity) this.dialog.activity).onDurationPickerCallback(this.dialog.timeField);
        this.dialog.dismissAllowingStateLoss();
    }
}
