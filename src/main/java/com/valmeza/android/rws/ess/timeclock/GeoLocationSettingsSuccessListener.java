/*
 * Runs when the location-settings check succeeds. It logs the response and, if fine or coarse
 * location permission is granted, starts location updates on the activity's locationClient, using
 * the locationRequest and locationCallback that the activity holds. These three activity fields
 * are dereferenced here, so they must be set before the settings task completes.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class GeoLocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    GeoLocationSettingsSuccessListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final LocationSettingsResponse locationSettingsResponse) {
        Log.d("LocationManagerResp", "LocationManagerResp : " + locationSettingsResponse);
        // Updates start if either fine or coarse location is granted; with neither, it returns
        // silently.
        if (ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() ties callback delivery to the looper of the thread running this
        // listener; each update goes to the activity's locationCallback.
        this.activity.locationClient.requestLocationUpdates(this.activity.locationRequest, this.activity.locationCallback, Looper.myLooper());
    }

    final GeoLocationActivity activity;
}
