/*
 * Handles the cancel button of a TimePickerFragment: empties the target view, passes that
 * now-empty view to the host BaseActivity's duration callback, and then dismisses the picker.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class CancelListener implements View.OnClickListener{

    final TimePickerFragment owner;

    CancelListener(TimePickerFragment timePicker) {
        owner = timePicker;
    }

    @Override
    public void onClick(View v) {
        owner.targetView.setText("");
        ((BaseActivity) owner.activity).onDurationPickerCallback(owner.targetView);
        owner.dismissAllowingStateLoss();
    }
}
