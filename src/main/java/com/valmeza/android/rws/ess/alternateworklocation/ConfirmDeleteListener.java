/*
 * Dialog button listener that sends the captured detail and its row position to
 * submitRequestUpdate on the details activity. It ignores which button was pressed and does not
 * dismiss the dialog itself.
 */
package com.valmeza.android.rws.ess.alternateworklocation;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.model.ESSShareRequestDetailsData;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final ESSAlternateWorkLocationRequestDetailsActivity activity;
    final ESSShareRequestDetailsData detail;
    /**
     * Row position passed through unchanged, without checking it against the current list.
     */
    final int position;

    ConfirmDeleteListener(final ESSAlternateWorkLocationRequestDetailsActivity activity, final ESSShareRequestDetailsData detail, final int position)
    {
        this.activity = activity;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        this.activity.submitRequestUpdate(detail, position);
    }
}
