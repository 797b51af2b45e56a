/*
 * Dialog button handler that dismisses the dialog and then calls hideLoading on
 * ESSAvailabilityCreatorPagerFragment's static listener, not on the stored fragment instance.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.content.DialogInterface;

class ConfirmCancelDialogListener implements DialogInterface.OnClickListener {
    final ESSAvailabilityCreatorPagerFragment fragment;

    ConfirmCancelDialogListener(ESSAvailabilityCreatorPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ESSAvailabilityCreatorPagerFragment.listener.hideLoading();
    }
}
