package com.valmeza.android.account.managers.recivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.valmeza.android.account.managers.models.usersession.RFLXSession;

/**
 * The library's logout receiver. IS_LOGOUT ends the library's session; every broadcast (IS_LOGOUT,
 * LAUNCH) is then handed on to the app's own receivers of that action in this package.
 */
public class UtilsLogoutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if ("IS_LOGOUT".equals(intent.getAction())) {
            RFLXSession.getInstance().clear();
        }
        Intent query = new Intent(intent.getAction()).setPackage(context.getPackageName());
        for (ResolveInfo receiver : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            if (!getClass().getName().equals(receiver.activityInfo.name)) {
                context.sendBroadcast(new Intent(intent).setClassName(context, receiver.activityInfo.name));
            }
        }
    }
}
