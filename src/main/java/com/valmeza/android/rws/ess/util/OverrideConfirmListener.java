/*
 * Positive-button listener for TimePickerSubmitListener's confirmation dialog. It reports the
 * target text view's current contents, without writing the newly chosen time into it, through the
 * BaseActivity's onDurationPickerCallback, then closes the picker.
 */
package com.valmeza.android.rws.ess.util;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.core.BaseActivity;

class OverrideConfirmListener implements DialogInterface.OnClickListener {

    final TimePickerSubmitListener submitListener;

    OverrideConfirmListener(TimePickerSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BaseActivity) this.submitListener.picker.activity).onDurationPickerCallback(submitListener.picker.targetTextView);
        this.submitListener.picker.dismissAllowingStateLoss();
    }
}
