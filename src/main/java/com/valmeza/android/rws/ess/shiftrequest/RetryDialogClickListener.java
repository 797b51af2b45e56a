/*
 * Dialog button handler that casts the owning callback's fragment activity to ShiftRequestListener
 * and calls onComplete. The host activity must implement that interface.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class RetryDialogClickListener implements DialogInterface.OnClickListener {
    final ResponseAlertCallback owner;

    RetryDialogClickListener(ResponseAlertCallback responsealertcallback)
    {
        owner = responsealertcallback;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        ((ShiftRequestListener)owner.fragment.getActivity()).onComplete();
    }
}
