/*
 * Confirm-button action that logs the user out. It wipes the ClockStore preferences and the shared
 * ESSGlobalData, then broadcasts an IS_LOGOUT intent addressed explicitly to UtilsLogoutReceiver.
 */
package com.valmeza.android.rws.ess.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valmeza.android.account.managers.recivers.UtilsLogoutReceiver;
import com.valmeza.android.rws.ess.commons.data.ESSGlobalData;
import com.valmeza.android.rws.ess.core.ESSApplication;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final Context context;

    LogoutConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor edit = ESSApplication.getInstance().getSharedPreferences("ClockStore", Context.MODE_PRIVATE).edit();
        edit.clear();
        // apply writes to disk asynchronously, but the in-memory preferences are already empty
        // when it returns.
        edit.apply();
        ESSGlobalData.getInstance().clearData();
        // Local state is cleared before the broadcast is sent, so the receiver runs after the
        // wipe.
        Intent intent = new Intent(this.context, UtilsLogoutReceiver.class);
        intent.setAction("IS_LOGOUT");
        this.context.sendBroadcast(intent);
    }
}
