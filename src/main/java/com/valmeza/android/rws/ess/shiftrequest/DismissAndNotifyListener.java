/*
 * Dialog button handler that closes the dialog and tells the activity hosting the callback's
 * fragment that the work is complete.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class DismissAndNotifyListener implements DialogInterface.OnClickListener
{
    final StandardResponseCallback parent;

    DismissAndNotifyListener(StandardResponseCallback p)
    {
        parent = p;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Dismissal comes first, and the hosting activity must implement ShiftRequestListener or
        // the cast below throws ClassCastException.
        dialog.dismiss();
        ((ShiftRequestListener) parent.fragment.getActivity()).onComplete();
    }
}
