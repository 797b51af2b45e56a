/*
 * Positive-button handler for the non-cancelable alert that StandardResponseAlertCallback builds;
 * a click dismisses that dialog whichever button fired.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class AlertDismissClickListener implements DialogInterface.OnClickListener {

    final StandardResponseAlertCallback parent;

    AlertDismissClickListener(final StandardResponseAlertCallback pRef) {
        parent = pRef;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
