/*
 * Handles the picker's submit button. It writes the current hourText and minuteSuffix into the
 * target field, passes the field to the hosting BaseActivity and dismisses the dialog.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class DurationPickerSubmitListener implements View.OnClickListener {

    final DurationPickerDialog picker;

    DurationPickerSubmitListener(final DurationPickerDialog picker) {
        this.picker = picker;
    }

    @Override 
    public void onClick(final View v) {
        // Produces e.g. "09:30 h", the shape fullFormat parses when the picker is reopened on this
        // field.
        this.picker.timeField.setText(this.picker.hourText + this.picker.minuteSuffix + " h");
        ((BaseActivity) this.picker.activity).onDurationPickerCallback(this.picker.timeField);
        this.picker.dismissAllowingStateLoss();
    }
}
