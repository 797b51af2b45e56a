/*
 * Dialog button handler that retries by calling submitResponse on the stored
 * SwapShiftRespondFragment again; it does not dismiss the dialog itself.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.content.DialogInterface;

class RetryOnClickListener implements DialogInterface.OnClickListener
{
    final SwapShiftRespondFragment fragment;

    RetryOnClickListener(SwapShiftRespondFragment f)
    {
        fragment = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.submitResponse();
    }
}
