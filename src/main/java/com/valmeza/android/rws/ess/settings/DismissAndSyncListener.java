/*
 * On a dialog button press, closes the dialog, then builds a new ServerCheckTask on the owning
 * SettingsFragment, stores it in the fragment's field and executes it.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;

class DismissAndSyncListener implements android.content.DialogInterface.OnClickListener
{
    final SettingsFragment owner;
    final AlertDialog dialog;

    DismissAndSyncListener(SettingsFragment s, AlertDialog d)
    {
        owner = s;
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            if ((dialog != null) && this.dialog.isShowing())
            {
                dialog.dismiss();
            }

            owner.serverCheckTask = owner.new ServerCheckTask();
            owner.serverCheckTask.execute();
        }
        catch (Exception ex)
        {
            // A failure while dismissing or starting the task is logged under the fragment's tag
            // and is not rethrown.
            AppLog.error(SettingsFragment.TAG1, ex);
        }
    }
}
