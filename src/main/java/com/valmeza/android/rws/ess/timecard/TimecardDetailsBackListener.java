/*
 * Back button click handler for ESSTimecardDetails that behaves like the system Back key by
 * calling onBackPressed.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class TimecardDetailsBackListener implements View.OnClickListener {
    final ESSTimecardDetails details;

    TimecardDetailsBackListener(ESSTimecardDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        this.details.onBackPressed();
    }

}
