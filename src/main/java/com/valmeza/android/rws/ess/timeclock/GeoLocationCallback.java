/*
 * Fused-location callback for GeoLocationActivity. For each LocationResult it runs the superclass
 * handler, then passes only the most recent fix to the activity's onLocationChanged.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class GeoLocationCallback extends LocationCallback {
    final GeoLocationActivity activity;
    GeoLocationCallback(GeoLocationActivity geoLocationActivity) {
        this.activity = geoLocationActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        activity.onLocationChanged(locationResult.getLastLocation());
    }
}
