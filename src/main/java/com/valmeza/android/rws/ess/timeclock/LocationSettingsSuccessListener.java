/*
 * Runs when the location-settings check succeeds. It logs the response, then starts location
 * updates on the activity's client using the activity's request and callback, as long as at least
 * one location permission is granted.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    final ESSLocationActivity activity;
    LocationSettingsSuccessListener(ESSLocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        Log.d("LocationManagerResp", "LocationManagerResp : " + locationSettingsResponse);
        // Updates are skipped only when fine and coarse permission are both denied, so granting
        // either one is enough. In that case no fix ever reaches the callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Looper.myLooper() returns the looper of the thread running this success callback, so
        // location results arrive on that same thread.
        activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
    }
}
