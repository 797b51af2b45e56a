/*
 * Handles OK on the information dialog. It clears the shared flag before dismissing, so the flag
 * is already false when the dialog's own dismiss listener runs. Any exception is logged.
 */
package com.valmeza.android.logout;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;

class LogoutDismissListener implements DialogInterface.OnClickListener
{
    final RFLXLogoutReciever receiver;

    LogoutDismissListener(RFLXLogoutReciever receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {

            LogoutDialogState.dialogShowing = false;
            dialog.dismiss();

        }
        catch (Exception e)
        {
            AppLog.error(RFLXLogoutReciever.logTag, e);
        }
    }
}
