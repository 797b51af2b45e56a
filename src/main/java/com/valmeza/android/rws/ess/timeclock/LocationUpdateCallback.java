/*
 * Forwards location batches to ESSLocationActivity. From each LocationResult only getLastLocation
 * is passed to onLocationChanged, so earlier fixes in the same batch are not delivered.
 */
package com.valmeza.android.rws.ess.timeclock;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

//Callback definition is needed to get the user's latest location
class LocationUpdateCallback extends LocationCallback {
    final ESSLocationActivity activity;
    LocationUpdateCallback(ESSLocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // The superclass handler runs first, and then the newest fix is handed to the activity.
        activity.onLocationChanged(locationResult.getLastLocation());
    }
}
