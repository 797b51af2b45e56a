/*
 * Connects a confirmation dialog button to the details activity. The dialog and button arguments
 * are ignored, and the dialog is not dismissed here.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;

/**
 * Runs submitRequestUpdate with the detail and position captured when the confirmation dialog was built.
 */
class ConfirmActionListener implements DialogInterface.OnClickListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    final ESSShareRequestDetailsData detail;
    /**
     * Row index into the activity's list as it was when the dialog was built; it is passed on
     * unchanged.
     */
    final int position;

    ConfirmActionListener(final ESSAlternateWorkLocationRequestDetailsActivity activity, final ESSShareRequestDetailsData detail, final int position)
    {
        this.activity = activity;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        activity.submitRequestUpdate(detail, position);
    }
}
