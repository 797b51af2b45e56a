/*
 * Sends every click on its view to the ESSAuditsDetails activity's onBackPressed.
 */
package com.valmeza.android.rws.ess.advancetimecard;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ESSAuditsDetails activity;

    BackClickListener(ESSAuditsDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
