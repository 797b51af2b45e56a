/*
 * Handles the picker's cancel button. It blanks the target text field, passes that field to the
 * hosting BaseActivity and closes the dialog, so the next opening on that field starts at 00:00.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class DurationPickerCancelListener implements View.OnClickListener {

    final DurationPickerDialog picker;

    DurationPickerCancelListener(final DurationPickerDialog picker) {
        this.picker = picker;
    }

    @Override 
    public void onClick(final View v) {
        this.picker.timeField.setText("");
        ((BaseActivity) this.picker.activity).onDurationPickerCallback(this.picker.timeField);
        this.picker.dismissAllowingStateLoss();
    }
}
