package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class HostRefreshClickListener implements DialogInterface.OnClickListener {
    final ApprovalResponseDialogCallback owner;

    HostRefreshClickListener(ApprovalResponseDialogCallback approvalResponseDialogCallback) {
        owner = approvalResponseDialogCallback;
    }

    /**
     * The fragment's activity must implement ShiftRequestListener; any other host throws
     * ClassCastException on click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ShiftRequestListener) owner.owner.getActivity()).onComplete();
    }
}
