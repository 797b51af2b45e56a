package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

/**
 * Dismisses the dialog whose button was clicked; it does not use the ScheduleDialog reference it
 * holds.
 */
class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final ScheduleDialog fragment;

    DismissDialogListener(ScheduleDialog scheduleDialog)
    {
        fragment = scheduleDialog;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
