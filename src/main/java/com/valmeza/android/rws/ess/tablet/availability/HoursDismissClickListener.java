/*
 * Dialog button listener in the add-hours flow that only closes its dialog, whichever button was
 * pressed.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class HoursDismissClickListener implements DialogInterface.OnClickListener{
    final ESSAddAvailabilityHoursFragment fragment;

    HoursDismissClickListener(ESSAddAvailabilityHoursFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
