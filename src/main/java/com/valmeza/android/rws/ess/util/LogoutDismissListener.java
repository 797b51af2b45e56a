/*
 * Dialog button action that ends the session like LogoutConfirmListener but leaves the ClockStore
 * preferences untouched. It then removes the login context and closes the dialog.
 */
package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;

final class LogoutDismissListener implements DialogInterface.OnClickListener {
    final Context context;

    LogoutDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ESSGlobalData.getInstance().clearData();
        Intent intent = new Intent(this.context, UtilsLogoutReceiver.class);
        intent.setAction("IS_LOGOUT");
        this.context.sendBroadcast(intent);
        // ESS_LOGIN_CONTEXT is removed by name after the broadcast, and the explicit dismiss is
        // the last step.
        ESSGlobalData.getInstance().remove("ESS_LOGIN_CONTEXT");
        dialog.dismiss();
    }
}
