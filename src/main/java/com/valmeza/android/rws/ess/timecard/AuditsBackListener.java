/*
 * Click listener that sends a click from the audits details screen to that screen's onBackPressed
 * handling.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class AuditsBackListener implements View.OnClickListener {
    final ESSAuditsDetails details;

    AuditsBackListener(ESSAuditsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onBackPressed();
    }
}
