/*
 * Handles a dialog button press by closing the dialog and then starting a fresh ServerCheckTask on
 * the owning SettingsFragment, which replaces whatever task the fragment held.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;

class DismissAndReloadListener implements android.content.DialogInterface.OnClickListener
{
    final SettingsFragment owner;
    final AlertDialog dialog;

    DismissAndReloadListener(SettingsFragment s, AlertDialog d)
    {
        owner = s;
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // Dismissal is skipped when the stored dialog is no longer showing, but the task below
            // still starts.
            if ((dialog != null) && this.dialog.isShowing())
            {
                dialog.dismiss();
            }

            owner.serverCheckTask = owner.new ServerCheckTask();
            owner.serverCheckTask.execute();
        }
        catch (Exception ex)
        {
            AppLog.error(SettingsFragment.TAG1, ex);
        }
    }
}
