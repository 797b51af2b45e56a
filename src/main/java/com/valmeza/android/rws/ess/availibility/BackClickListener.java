/*
 * Click handler that runs the add-reason activity's back handling and then finishes that activity,
 * in that order.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ESSAddAvailReasonActivity activity;
    BackClickListener(ESSAddAvailReasonActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
