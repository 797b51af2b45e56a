/*
 * Dialog button handler that sends the user to the system location source settings screen; it is
 * started without a result, so no callback reports what the user changed there.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final TimeClockFragment fragment;

    LocationSettingsClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // take user to location settings to enable
        Intent settingsIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        fragment.startActivity(settingsIntent);
    }
}
