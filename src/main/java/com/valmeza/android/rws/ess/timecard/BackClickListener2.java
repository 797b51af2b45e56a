package com.valmeza.android.rws.ess.timecard;

import android.view.View;

/**
 * Back button handler; it acts like the system back key.
 */
class BackClickListener2 implements View.OnClickListener {
    final ESSTimecardDetails details;

    BackClickListener2(ESSTimecardDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        this.details.onBackPressed();
    }

}
