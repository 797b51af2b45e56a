/*
 * Shows a dialog for logout broadcasts while the session is active, and only when the intent's
 * extras contain the isLogout key. A true value shows a non-cancelable logout dialog whose OK ends
 * the session. If an information dialog is up, it is dismissed first. A false value shows an
 * information dialog, but only if no dialog is showing. The static flag in LogoutDialogState and
 * the infoDialog field keep to one dialog at a time.
 */
package com.valmeza.android.logout;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.util.AppGlobals;
import com.reflexisinc.reflexisess42.R;

public class RFLXLogoutReciever extends BroadcastReceiver
{
    /**
     * Also used by both OK listeners when logging their exceptions.
     */
    static final String logTag = "$" + RFLXLogoutReciever.class.getSimpleName() + "$";

    /**
     * Holds the information dialog only while it is shown, so a later logout can dismiss it; null
     * otherwise.
     */
    private static AlertDialog infoDialog;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
                 // Once LogoutConfirmListener clears sessionActive, every broadcast is ignored.
                 if(AppGlobals.sessionActive) {
                 Bundle bundle=intent.getExtras();
                 if(bundle!=null && bundle.containsKey(context.getString(R.string.isLogout))) {
                 if(bundle.getBoolean(context.getString(R.string.isLogout))) {
                 // Only one dialog at a time. The flag is set here and cleared in the OK
                 // listeners, when the information dialog is cancelled or closed, or when a
                 // logout replaces it.
                 if (LogoutDialogState.dialogShowing && infoDialog != null && infoDialog.isShowing())
                 {
                     infoDialog.dismiss();
                     infoDialog = null;
                     LogoutDialogState.dialogShowing = false;
                 }
                 // With an information dialog up, the block above dismisses it and clears the
                 // flag, so the logout dialog shows here. With a logout dialog already up,
                 // infoDialog is null, both blocks are skipped and the duplicate is dropped.
                 if (!LogoutDialogState.dialogShowing)
                 {
                     LogoutDialogState.dialogShowing = true;
                     // The logout dialog is not stored. Being non-cancelable, it closes only
                     // through OK and LogoutConfirmListener.
                     new AlertDialog.Builder(context).setTitle(context.getString(R.string.R_1000000000579))
                             .setMessage(context.getString(R.string.R_1000000000581)).setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this,context))
                             .setCancelable(false).show();
                 }
                 }
                 else {

                     // A further information broadcast while any dialog is showing is dropped.
                     if (!LogoutDialogState.dialogShowing)
                     {LogoutDialogState.dialogShowing = true;
                         infoDialog = new AlertDialog.Builder(context)
                                 .setTitle(context.getString(R.string.R_1000000000417))
                                 .setMessage(context.getString(R.string.R_1000000000016))
                                 .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                     @Override
                                     public void onDismiss(DialogInterface dialog) {
                                         // A logout that replaced this dialog has let it go already.
                                         if (infoDialog == dialog) {
                                             LogoutDialogState.dialogShowing = false;
                                             infoDialog = null;
                                         }
                                     }
                                 })
                                 .setPositiveButton(android.R.string.ok, new LogoutDismissListener(this)).show();
                     }
                 }
                 }
                 }
                 }
                  catch (Exception e)
                 {
                 // Any exception is logged and not rethrown.
                 AppLog.error(logTag, e);
                 }
    }
}
