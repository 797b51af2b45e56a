/*
 * Closes the add-availability screen when the back control is clicked by running the activity's
 * back handling and then finishing it.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class AddAvailBackClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailBackClickListener(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
