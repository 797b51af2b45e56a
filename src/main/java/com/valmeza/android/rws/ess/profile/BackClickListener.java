/*
 * Forwards a click on the attached view to the carrier selection activity's back handling, so it
 * acts like pressing back.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ESSSelectMobileCarrierActivity activity;

    BackClickListener(ESSSelectMobileCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
