/*
 * Dialog button handler that closes the dialog, then starts a ShiftRequestFetcher on the
 * fragment's activity for the request type and request number of the shared static
 * ESSMainOtherShiftRequest.shiftRequest.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class ConfirmRequestClickListener implements DialogInterface.OnClickListener {
    final OtherShiftResponseFragment fragment;

    ConfirmRequestClickListener(OtherShiftResponseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        new ShiftRequestFetcher(this.fragment.getActivity(), ESSMainOtherShiftRequest.shiftRequest.getRequestType(), String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()));
    }
}
