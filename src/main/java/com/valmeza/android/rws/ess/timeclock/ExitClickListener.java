/*
 * Dialog button handler that finishes the geolocation activity it was built with, then dismisses
 * the dialog that was clicked.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    ExitClickListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
        dialog.dismiss();
    }

    final GeoLocationActivity activity;
}
