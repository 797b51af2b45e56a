/*
 * Obtains a single high-accuracy location and hands it back to the calling screen as the
 * "LOCATION" extra under result code 9999. onCreate sizes the window, builds a 5-second request, a
 * settings request that wraps it, and a LocationUpdateCallback, then asks for fine-location
 * permission when it is missing. The locationRequestEnabled flag decides whether onResume runs the
 * settings check. It is set from the intent, from saved state or from the permission result. The
 * outcome of that check goes to LocationSettingsSuccessListener or ResolutionFailureListener. A
 * received fix, a refused permission or a cancelled settings change each dismiss the application's
 * progress dialog and finish the screen.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.valmeza.android.rws.ess.commons.AppLog;
import com.valmeza.android.rws.ess.core.BaseActivity;
import com.valmeza.android.rws.ess.core.ESSApplication;
import com.valmeza.android.rws.ess.util.PermissionUtil;

import java.util.Calendar;

public class ESSLocationActivity extends BaseActivity {
/**
 * Gets the user's current location, asking for the location permission and the location settings where needed,
 * and returns it to the calling screen.
 */
    private static final String TAG = GeoLocationActivity.class.getSimpleName();
    /**
     * Gates the settings check in onResume. It starts false and is overwritten first by the intent
     * extra, then by saved state, then by the permission result.
     */
    private Boolean locationRequestEnabled = false;
    /**
     * Static, so it outlives this instance. It holds the last fix, with its time reset to the
     * device clock, and stays null until a fix has arrived in this process.
     */
    private static Location lastLocation;
    FusedLocationProviderClient locationClient;
    private SettingsClient settingsClient;
    LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    LocationCallback locationCallback;
    private ESSApplication app;

    /**
     * Create Settings Request
     */
    private void buildSettingsRequest() {
        // Wraps locationRequest, so onCreate must call createLocationRequest before this.
        // Exceptions are only logged and leave settingsRequest null.
        try {
            settingsRequest = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .build();
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Set Location Configuration
     */
    private void createLocationRequest() {
        try {
            locationRequest = new LocationRequest();
            locationRequest.setInterval(5000); // Getting latest location for every 5 seconds
            // With the fastest interval equal to the normal one, updates are delivered no more
            // often than every 5000 ms.
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Location Callback
     */
    private void createLocationCallback() {
        // onLocationChanged removes updates for this same callback object, so it must stay the one
        // registered with locationClient.
        locationCallback = new LocationUpdateCallback(this);
    }

    /**
     * Request Location Permission
     */
    private void requestLocationPermission() {
        try {
            // Below API 23 the permission is granted at install time, so no runtime request is
            // made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                    // Request code 1 is not checked in onRequestPermissionsResult, which reads
                    // only grantResults.
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1
                    );
                }
            }
        }catch (Exception ex){
            AppLog.error(TAG,ex);
        }
    }

    /**
     * Request Location Settings
     * Enable required setting for location
     */
    private void requestLocationSettings() {
        try {
            // Runs asynchronously. The listeners are bound to this activity, so the Task API drops
            // them once the activity stops.
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(this, new LocationSettingsSuccessListener(this))
                    .addOnFailureListener(this, new ResolutionFailureListener(this));
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Location Update
     * @param location
     */
    final void onLocationChanged(final Location location) {
        try {
            // A null fix is ignored, and updates keep coming until a real one arrives.
            if (location != null) {
                // Updates are stopped as soon as a fix arrives, so one fix ends the request.
                locationClient.removeLocationUpdates(locationCallback);
                Log.d("Location", "Latitude : " + location.getLatitude() + " " + "Longitude : " + location.getLongitude());
                Intent resultIntent = new Intent();
                resultIntent.putExtra("LOCATION", location);
                // The fix's own timestamp is replaced with the current device time before the fix
                // is cached in lastLocation.
                location.setTime(Calendar.getInstance().getTimeInMillis());
                lastLocation = location;
                // The caller must expect the custom code 9999 here, not RESULT_OK.
                setResult(9999, resultIntent);
                app.dismissProgressDialog();
                finish();
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 999 is handled. RESULT_OK just logs, and because onResume runs after
        // this callback, the settings check runs again while the flag is still set.
        if (requestCode == 999) {
            try {
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        Log.e(TAG, "User agreed to make required location settings changes.");
                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // Cancelling closes the screen without calling setResult, so no location
                        // is handed back.
                        locationRequestEnabled = false;
                        app.dismissProgressDialog();
                        finish();
                        Log.e(TAG, "User chose not to make required location settings changes.");
                        break;
                    }
                }
            } catch (Exception ex) {
                AppLog.error(TAG, ex);
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            final DisplayMetrics dm = getResources().getDisplayMetrics();
            app = (ESSApplication) getApplicationContext();
            // The progress dialog opened here is closed by each path in this class that finishes
            // the screen.
            app.showProgress(this);
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // getBoolean yields false when the key is missing.
                locationRequestEnabled = extras.getBoolean("LOCATION_REQUEST_ENABLED");
            }
            // The portrait lock is applied only below API 26.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            final int width = dm.widthPixels;
            final int height = dm.heightPixels;
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            final int orientation = getResources().getConfiguration().orientation;
            // Example: a 1080x1920 portrait display gives a window of 864x1152 pixels, and a
            // 1920x1080 landscape display gives 1344x756. Integer division truncates any fraction.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = width * 70 / 100;
                params.height = height * 70 / 100;
            } else {
                params.width = width * 80 / 100;
                params.height = height * 60 / 100;
            }
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The clients must exist before onResume, which may call requestLocationSettings right
            // after this method.
            locationClient = LocationServices.getFusedLocationProviderClient(this);
            settingsClient = LocationServices.getSettingsClient(this);
            createLocationRequest();
            buildSettingsRequest();
            createLocationCallback();
            // Runs after the extra is read, so a flag saved by a recreated instance wins over the
            // intent value.
            restoreState(savedInstanceState);
            // When permission is already held, nothing is requested, and the flag from the extra
            // or saved state decides what onResume does.
            final boolean hasPermission = PermissionUtil.hasLocationPermission(this);
            if (!hasPermission) {
                requestLocationPermission();
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // An empty result array means the request was interrupted and is handled as denied.
            if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                // After a grant the flag is set, so the onResume that follows the permission
                // dialog starts the settings check.
                locationRequestEnabled = true;
            }
            // On denial the cached lastLocation is returned. It may be null, or a fix taken by an
            // earlier instance.
            if (grantResults.length == 0 || grantResults[0] == android.content.pm.PackageManager.PERMISSION_DENIED) {
                locationRequestEnabled = false;
                final Intent resultIntent = new Intent();
                resultIntent.putExtra("LOCATION", lastLocation);
                setResult(9999, resultIntent);
                app.dismissProgressDialog();
                finish();
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the flag and the permission are required. Each resume with both in place repeats
        // the settings check.
        if (locationRequestEnabled) {
            if (PermissionUtil.hasLocationPermission(this)) {
                requestLocationSettings();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            // Keeps the flag across recreation, such as a configuration change; restoreState reads
            // it back.
            outState.putBoolean("LOCATION_REQUEST_ENABLED", locationRequestEnabled);
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }

    /**
     * Restore Last set options
     * @param savedInstanceState
     */
    private void restoreState(final Bundle savedInstanceState) {
        try {
            if (savedInstanceState != null) {
                // The key check leaves the value from the intent extra in place when nothing was
                // saved.
                if (savedInstanceState.containsKey("LOCATION_REQUEST_ENABLED")) {
                    locationRequestEnabled = savedInstanceState.getBoolean("LOCATION_REQUEST_ENABLED");
                }
            }
        } catch (Exception ex) {
            AppLog.error(TAG, ex);
        }
    }
}
