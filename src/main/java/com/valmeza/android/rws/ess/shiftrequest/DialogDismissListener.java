/*
 * Handles the dialog button for an AdvertiseResponseCallback by telling its fragment's host
 * activity, which must implement ShiftRequestListener, that the request flow is complete.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AdvertiseResponseCallback owner;

    DialogDismissListener(AdvertiseResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ((ShiftRequestListener) owner.fragment.getActivity()).onComplete();
    }
}
