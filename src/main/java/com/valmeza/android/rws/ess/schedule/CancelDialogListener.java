/*
 * Handles a ScheduleDialog button click and keeps a reference to that dialog; its onClick body is
 * empty, so the listener does nothing when the button is clicked.
 */
package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{
    final ScheduleDialog fragment;

    CancelDialogListener(ScheduleDialog scheduleDialog)
    {
        fragment = scheduleDialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
