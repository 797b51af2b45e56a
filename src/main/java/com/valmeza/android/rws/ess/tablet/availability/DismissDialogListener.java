/*
 * Acts the same for every button index passed in: it only calls dismiss on the given dialog and
 * does not touch the held fragment.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

/**
 * Dismisses the dialog it is attached to.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final ESSAddAvailabilityDetailsFragment fragment;

    DismissDialogListener(ESSAddAvailabilityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
