/*
 * Dialog button listener that, whichever button it is attached to, asks the held details fragment
 * to fetch availability details.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class DetailsConfirmClickListener implements DialogInterface.OnClickListener{
    final ESSAvailabilityDetailsFragment fragment;

    DetailsConfirmClickListener(ESSAvailabilityDetailsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.fetchAvailabilityDetails();
    }
}
