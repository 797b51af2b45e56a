/*
 * Forwards every click to the held activity's validateAndSubmit, whichever view was clicked.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

/**
 * Passes the click to the activity's validateAndSubmit.
 */
class DetailsSubmitClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and never replaced.
     */
    final ESSWeekAvailDetialsActivity activity;
    DetailsSubmitClickListener(ESSWeekAvailDetialsActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.validateAndSubmit();
    }
}
