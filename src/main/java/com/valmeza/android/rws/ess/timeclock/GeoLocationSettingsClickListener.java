/*
 * Dialog button handler that opens the system location-source settings screen from the geolocation
 * activity; this handler does not dismiss the clicked dialog itself.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GeoLocationSettingsClickListener implements DialogInterface.OnClickListener {
    GeoLocationSettingsClickListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // ACTION_LOCATION_SOURCE_SETTINGS takes the user to the screen for turning device location
        // on; no result is awaited from it.
        final Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.activity.startActivity(myIntent);
    }

    final GeoLocationActivity activity;
}
