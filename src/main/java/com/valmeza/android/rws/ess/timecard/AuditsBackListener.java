package com.valmeza.android.rws.ess.timecard;

import android.view.View;

/**
 * Back control on the audit details screen. It runs the screen's own back handling.
 */
class AuditsBackListener implements View.OnClickListener {
    final ESSAuditsDetails details;

    AuditsBackListener(ESSAuditsDetails details1) {
        details = details1;
    }

    @Override
    public void onClick(View v) {
        details.onBackPressed();
    }
}
