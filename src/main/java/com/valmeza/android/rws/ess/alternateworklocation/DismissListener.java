/*
 * Dialog button listener that only dismisses its dialog; the activity reference is kept but
 * onClick does not use it.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;

    DismissListener(final ESSAlternateWorkLocationRequestDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
    }
}
