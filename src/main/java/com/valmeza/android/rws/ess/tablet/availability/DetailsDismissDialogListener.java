/*
 * Can serve as any dialog button because onClick ignores which button was pressed; the held
 * fragment reference is not read when the dialog is dismissed.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
class DetailsDismissDialogListener implements DialogInterface.OnClickListener {
    final ESSAddAvailabilityDetailsFragment fragment;

    DetailsDismissDialogListener(ESSAddAvailabilityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
