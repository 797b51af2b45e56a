package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final ExtraWorkShiftDetailFragment owner;

    ConfirmDialogClickListener(ExtraWorkShiftDetailFragment extraWorkShiftDetailFragment) {
        owner = extraWorkShiftDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first. The ShiftRequestFetcher is built from the fragment's
        // request type and number and is not kept.
        dialog.dismiss();
        new ShiftRequestFetcher(owner.getActivity(), owner.requestType, owner.requestNo);
    }
}
