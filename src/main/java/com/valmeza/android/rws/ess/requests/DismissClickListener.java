/*
 * Closes the dialog whose button was clicked and does nothing else. It keeps a reference to the
 * activity.
 */
package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ESSAddRequestActivity activity;

    DismissClickListener(ESSAddRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
