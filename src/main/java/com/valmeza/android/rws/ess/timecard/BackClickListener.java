/*
 * Click handler that forwards a tap to the ESSPayResultDetails activity's onBackPressed, so the
 * button acts like the back key.
 */
package com.valmeza.android.rws.ess.timecard;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ESSPayResultDetails activity;
    BackClickListener(final ESSPayResultDetails activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
