/*
 * Click listener that sends a click on the warnings details screen to that screen's onBackPressed
 * handling.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class WarningsBackListener implements View.OnClickListener {
    final ESSWarningsDetails details;

    WarningsBackListener(ESSWarningsDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onBackPressed();
    }
}
