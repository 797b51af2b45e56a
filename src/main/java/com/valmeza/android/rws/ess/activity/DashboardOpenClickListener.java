/*
 * On a dialog button press, constructs a SessionController from the activity alone. It does not
 * check isFinishing first.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;

import com.valmeza.android.rws.ess.dashboard.SessionController;

class DashboardOpenClickListener implements DialogInterface.OnClickListener {
    final ESSLoginActivity activity;

    DashboardOpenClickListener(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SessionController(this.activity);
    }
}
