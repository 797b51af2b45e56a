package com.valmeza.android.rws.ess.timecard;

import android.view.View;

/**
 * Back control on the warning details screen. It runs the screen's own back handling.
 */
class WarningsBackListener implements View.OnClickListener {
    final ESSWarningsDetails details;

    WarningsBackListener(ESSWarningsDetails details1) {
        details = details1;
    }

    @Override
    public void onClick(View v) {
        details.onBackPressed();
    }
}
