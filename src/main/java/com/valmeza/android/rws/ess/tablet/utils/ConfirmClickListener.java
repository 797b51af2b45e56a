/*
 * Dialog button handler that reaches through its SubmitListener's owner to pass the target view to
 * the owning activity's onDurationPickerCallback, then dismisses that owner.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.core.BaseActivity;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final SubmitListener owner;
    ConfirmClickListener(final SubmitListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        ((BaseActivity) owner.owner.activity).onDurationPickerCallback(owner.owner.targetView);
        owner.owner.dismissAllowingStateLoss();
    }
}
