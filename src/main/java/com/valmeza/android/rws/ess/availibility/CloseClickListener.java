/*
 * Click handler for the week-details activity that finishes the activity first and then runs its
 * back handling, in that order.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;
    CloseClickListener(ESSWeekAvailDetialsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.onBackPressed();
    }
}
