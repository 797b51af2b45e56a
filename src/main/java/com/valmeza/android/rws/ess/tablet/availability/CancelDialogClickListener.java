/*
 * Closes the no-weeks warning and then calls onCancelClick on the creator fragment's static
 * listener; the stored callback reference is not consulted.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final AvailabilityListCallback outer;

    CancelDialogClickListener(AvailabilityListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ESSAvailabilityCreatorPagerFragment.listener.onCancelClick();
    }
}
