/*
 * On confirmation, creates a ShiftRequestFetcher for the fragment's activity, using the number and
 * type of the static ESSMainOtherShiftRequest.shiftRequest; the new instance is not stored.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class RequestConfirmListener implements DialogInterface.OnClickListener {
    final SwapShiftRespondFragment fragment;

    RequestConfirmListener(SwapShiftRespondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ShiftRequestFetcher(fragment.getActivity(),
                String.valueOf(ESSMainOtherShiftRequest.shiftRequest.getRequestNo()),
                ESSMainOtherShiftRequest.shiftRequest.getRequestType());
    }
}
