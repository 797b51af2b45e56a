package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class HostRefreshClickListener implements DialogInterface.OnClickListener {
    final ApprovalResponseDialogCallback owner;

    HostRefreshClickListener(ApprovalResponseDialogCallback approvalResponseDialogCallback) {
        owner = approvalResponseDialogCallback;
    }

    /**
     * The fragment's activity must implement BackActionListener; any other host throws
     * ClassCastException on click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((BackActionListener) owner.owner.getActivity()).onComplete();
    }
}
