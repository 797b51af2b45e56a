package com.valmeza.android.rws.ess.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registers the device again with the new push token when "registrationComplete" arrives while
 * the login screen is up. Before the setup data is in, initNotifications only logs the failure.
 */
class RegistrationReceiver extends BroadcastReceiver {
    final ESSLoginActivity activity;

    RegistrationReceiver(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("registrationComplete".equals(intent.getAction())) {
            activity.initNotifications();
        }
    }
}
