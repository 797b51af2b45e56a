package com.valmeza.android.rws.ess.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import app.context.ContextHolder;

/**
 * Runtime permission and device feature checks.
 */
public class PermissionUtil {

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadCalendarPermission(Context context) {
        return granted(context, Manifest.permission.READ_CALENDAR);
    }

    public static boolean hasWriteCalendarPermission(Context context) {
        return granted(context, Manifest.permission.WRITE_CALENDAR);
    }

    /** Reading and writing events both need this. */
    public static boolean hasCalendarPermission(Context context) {
        return hasReadCalendarPermission(context) && hasWriteCalendarPermission(context);
    }

    /**
     * Asks for calendar read and write access when either is missing. Request code 115 is the one
     * the screens handle for calendar grants.
     */
    public static void requestCalendarPermission(Activity activity) {
        if (!hasCalendarPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR}, 115);
        }
    }

    /** Whether the device has any camera, so that a photo can be taken or a code scanned. */
    public static boolean hasCamera() {
        return ContextHolder.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static boolean hasCameraPermission() {
        return granted(ContextHolder.getContext(), Manifest.permission.CAMERA);
    }

    public static boolean hasReadPermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasWritePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Fine or coarse location is enough. */
    public static boolean hasLocationPermission(Context context) {
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Whether the device's location setting is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }
}
