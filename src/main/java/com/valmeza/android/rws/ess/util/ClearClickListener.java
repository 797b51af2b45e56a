/*
 * Clear button handler for TimePickerFragment: it empties the target text view, reports the empty
 * value through the BaseActivity's onDurationPickerCallback, and closes the picker.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class ClearClickListener implements View.OnClickListener {

    final TimePickerFragment picker;

    ClearClickListener(TimePickerFragment picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.targetTextView.setText("");

        ((BaseActivity) picker.activity).onDurationPickerCallback(picker.targetTextView);

        picker.dismissAllowingStateLoss();
    }
}
