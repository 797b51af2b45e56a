/*
 * Handles the clear button of a TimePicker24Dialog: blanks its time field, reports that empty
 * field to the host BaseActivity's duration callback, and dismisses the dialog.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class ClearListener implements View.OnClickListener {

    final TimePicker24Dialog owner;
    ClearListener(TimePicker24Dialog timePicker) {
        owner = timePicker;
    }

    @Override
    public void onClick(View v) {
        owner.timeField.setText("");
        ((BaseActivity) owner.activity).onDurationPickerCallback(owner.timeField);
        owner.dismissAllowingStateLoss();
    }
}
