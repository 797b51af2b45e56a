package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class HoursDeleteClickListener implements DialogInterface.OnClickListener{
    final ESSAddAvailabilityHoursFragment fragment;

    HoursDeleteClickListener(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Forwards the confirmed delete to the static parentCallback, which must be set before the
        // dialog is shown.
        ESSAddAvailabilityHoursFragment.parentCallback.onDeleteClick();
    }
}
