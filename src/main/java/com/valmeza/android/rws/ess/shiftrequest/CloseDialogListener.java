/*
 * Dialog button handler that dismisses the dialog whose button was pressed and takes no further
 * action.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
    final SwapShiftRespondFragment fragment;

    CloseDialogListener(SwapShiftRespondFragment f)
    {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
