/*
 * Dialog button listener that dismisses the dialog, then closes the details activity with result
 * code RESULT_FIRST_USER.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;

    FinishActivityListener(final ESSAlternateWorkLocationRequestDetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        dialog.dismiss();
        // setResult must come before finish, or the code does not reach the caller.
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
