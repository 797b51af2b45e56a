/*
 * Closes a dialog when one of its buttons is pressed, without starting any work on the owning
 * SettingsFragment.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valmeza.android.rws.ess.commons.AppLog;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final SettingsFragment owner;
    final AlertDialog dialog;

    DismissDialogListener(SettingsFragment s, AlertDialog d)
    {
        owner = s;
        dialog = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            // The dialog is dismissed only while the stored dialog is still showing, and any
            // exception is logged rather than thrown.
            if ((dialog != null) && this.dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
        catch (Exception ex)
        {
            AppLog.error(SettingsFragment.TAG1, ex);
        }
    }
}
