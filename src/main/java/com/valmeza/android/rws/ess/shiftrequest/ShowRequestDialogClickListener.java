/*
 * Dismisses the dialog, then opens the request held in ESSMainOtherShiftRequest.shiftRequest
 * through a ShiftRequestFetcher.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

/**
 * Click listener for opening the request
 */
class ShowRequestDialogClickListener implements DialogInterface.OnClickListener {

    final OtherShiftMyResponseFragment parent;

    ShowRequestDialogClickListener(final OtherShiftMyResponseFragment pRef) {
        parent = pRef;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // Nothing keeps the fetcher, so only its constructor runs; the request number goes in as
        // text, e.g. 305 becomes "305".
        new ShiftRequestFetcher(parent.getActivity(), ESSMainOtherShiftRequest.shiftRequest.getRequestType(),
              String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()));
    }
}
