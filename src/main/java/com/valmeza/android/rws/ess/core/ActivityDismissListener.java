/*
 * Click handler for BaseActivity's alert button; it only dismisses the dialog that was clicked.
 */
package com.valmeza.android.rws.ess.core;

import android.content.DialogInterface;

class ActivityDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    ActivityDismissListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
