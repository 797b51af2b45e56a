/*
 * Handles the "all days unavailable" toggle on the add-availability screen and mirrors the
 * all-available listener. Turning it on unchecks the all-available toggle and saves availability
 * from the UI with false, without touching the non-working-day map. Turning it off nulls the
 * selected rotation's stored week model and JSON and re-renders that rotation's rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

import app.collections.CollectionUtil;

import java.util.HashMap;

class AddAvailAllUnavailableToggleListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailAllUnavailableToggleListener(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean state = ((ToggleButton) v).isChecked();
        if (state) {
            //should uncheck the 'all available' toggle, if checked
            if (activity.allDaysAvailableToggle.isChecked()) {
                activity.allDaysAvailableToggle.setChecked(false);
            }
            // Passes false where the all-available toggle passes true; no per-day map is written
            // first.
            activity.saveAvailabilityFromUi(false);
        } else {
            // user is undoing toggle, so we need to clear the stored values
            if (!CollectionUtil.isEmptyMap(activity.weekModels)) {
                activity.weekModels.put(activity.selectedRotation, null);
                activity.weekJsonMaps.put(activity.selectedRotation, null);
            } else {
                // An empty weekModels causes both maps to be recreated before the rotation's null
                // entries are stored.
                activity.weekModels = new HashMap<>();
                activity.weekModels.put(activity.selectedRotation, null);
                activity.weekJsonMaps = new HashMap<>();
                activity.weekJsonMaps.put(activity.selectedRotation, null);
            }
            //build edit table for selected rotation
            activity.renderRows(activity.selectedRotation);

        }
    }
}
