package com.valmeza.android.rws.ess.schedule;

import android.os.Handler;
import android.os.Message;

import com.valmeza.android.rws.ess.commons.AppLog;

/**
 * Dismisses and clears the progress dialog that ESSPrintSchedule keeps in a static field, on any
 * message. Failures are logged.
 */
class PrintHandler extends Handler
{
    final ESSPrintSchedule schedule;

    PrintHandler(ESSPrintSchedule essprintschedule)
    {
        schedule = essprintschedule;
    }

    @Override
    public void handleMessage(Message message)
    {
        try
        {
            // Setting the field to null after dismiss lets PrintWebViewClient show a new dialog on
            // the next page start.
            if(ESSPrintSchedule.progressDialog != null && ESSPrintSchedule.progressDialog.isShowing())
            {
                ESSPrintSchedule.progressDialog.dismiss();
                ESSPrintSchedule.progressDialog = null;
            }
        }
        catch(Exception exception)
        {
            AppLog.warn(ESSPrintSchedule.TAG, exception);
        }
    }
}
