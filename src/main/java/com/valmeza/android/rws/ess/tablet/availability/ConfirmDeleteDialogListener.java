/*
 * Dialog button handler that passes the confirmation to onDeleteClick on
 * ESSAddAvailabilityDetailsFragment's static callback; unlike the cancel handlers, it makes no
 * dismiss call of its own.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {
    final ESSAddAvailabilityDetailsFragment fragment;

    ConfirmDeleteDialogListener(ESSAddAvailabilityDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ESSAddAvailabilityDetailsFragment.callback.onDeleteClick();
    }
}
