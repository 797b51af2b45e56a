/*
 * Handles OK on the forced-logout dialog. It closes the dialog, marks the session inactive and
 * clears the shared dialog flag, then creates a SessionController with the stored context. Any
 * exception is logged.
 */
package com.valmeza.android.logout;

import android.content.Context;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.dashboard.SessionController;
import com.valmeza.android.rws.ess.util.AppGlobals;

class LogoutConfirmListener implements DialogInterface.OnClickListener
{
    final RFLXLogoutReciever receiver;
    final Context context;

    LogoutConfirmListener(RFLXLogoutReciever receiver, Context context)
    {
        this.receiver = receiver;
        this.context=context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        try
        {
            dialog.dismiss();

            // With sessionActive false, RFLXLogoutReciever ignores later broadcasts.
            AppGlobals.sessionActive=false;

            LogoutDialogState.dialogShowing = false;
        new SessionController(context);

        }
        catch (Exception e)
        {
            AppLog.error(RFLXLogoutReciever.logTag, e);
        }
    }
}
