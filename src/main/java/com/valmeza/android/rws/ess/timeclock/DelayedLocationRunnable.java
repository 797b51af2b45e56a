/*
 * Calls back into the geolocation activity's onResolutionResult with 0 when run, so the call can
 * be posted and handled later.
 */
package com.valmeza.android.rws.ess.timeclock;

class DelayedLocationRunnable implements Runnable {
    DelayedLocationRunnable(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onResolutionResult(0);
    }

    final GeoLocationActivity activity;
}
