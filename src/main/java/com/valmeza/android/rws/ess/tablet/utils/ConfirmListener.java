/*
 * Handles confirmation in a TimePicker24Dialog by writing hourLabel followed directly by
 * minuteLabel into its time field, with no separator added here, then notifying the host
 * BaseActivity and dismissing.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class ConfirmListener implements View.OnClickListener {

    final TimePicker24Dialog owner;

    ConfirmListener(TimePicker24Dialog timePicker) {
        owner = timePicker;
    }

    @Override
    public void onClick(View v) {
        owner.timeField.setText(owner.hourLabel + owner.minuteLabel);
        ((BaseActivity) owner.activity).onDurationPickerCallback(owner.timeField);
        owner.dismissAllowingStateLoss();
    }
}
