package com.valmeza.android.rws.ess.schedule;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{
    final ScheduleWeekFragment fragment;

    CancelDialogListener(ScheduleWeekFragment scheduleweekfragment)
    {
        fragment = scheduleweekfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
