/*
 * Dialog button listener that closes the dialog it was clicked in, whatever the button, and keeps
 * the details fragment it was given.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class DetailsDismissClickListener implements DialogInterface.OnClickListener{
    final ESSAvailabilityDetailsFragment fragment;

    DetailsDismissClickListener(ESSAvailabilityDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
