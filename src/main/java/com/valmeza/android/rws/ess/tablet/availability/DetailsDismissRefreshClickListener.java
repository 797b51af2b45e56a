/*
 * Dialog button listener that closes the dialog and then hides loading through the details
 * fragment's static listener, which must be set before any click.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class DetailsDismissRefreshClickListener implements DialogInterface.OnClickListener{
    final ESSAvailabilityDetailsFragment fragment;

    DetailsDismissRefreshClickListener(ESSAvailabilityDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ESSAvailabilityDetailsFragment.listener.hideLoading();
    }
}
