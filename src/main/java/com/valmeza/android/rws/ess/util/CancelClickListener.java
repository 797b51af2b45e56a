/*
 * Cancel button handler for TimePicker24hDialog that empties the target time field, reports the
 * emptied field to the host BaseActivity, and closes the dialog.
 */
package com.valmeza.android.rws.ess.util;

import android.view.View;

import com.valmeza.android.rws.ess.core.BaseActivity;

class CancelClickListener implements View.OnClickListener {
    final TimePicker24hDialog dialog;

    CancelClickListener(TimePicker24hDialog timePicker24hDialog) {
        this.dialog = timePicker24hDialog;
    }

    @Override
    public void onClick(View view) {
        // The host is still notified below, so an empty field is how the host learns the value was
        // cleared.
        this.dialog.timeField.setText("");
        ((BaseActivity) this.dialog.activity).onDurationPickerCallback(this.dialog.timeField);
        this.dialog.dismissAllowingStateLoss();
    }
}
