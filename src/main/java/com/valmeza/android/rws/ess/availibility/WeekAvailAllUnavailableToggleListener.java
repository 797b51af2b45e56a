/*
 * Handles the "all unavailable" toggle on the week availability details screen. Turning it on
 * unchecks the all-available toggle and applies the all-days setting with false through the
 * activity's static helper. Turning it off nulls the selected rotation's entries in rotationModels
 * and rotationJsonMap and rebuilds that rotation's rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

import app.collections.CollectionUtil;

import java.util.HashMap;

class WeekAvailAllUnavailableToggleListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;

    WeekAvailAllUnavailableToggleListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean state = ((ToggleButton) v).isChecked();
        if (state) {
            //should uncheck the 'all available' toggle, if checked
            if (activity.allAvailToggle.isChecked()) {
                activity.allAvailToggle.setChecked(false);
            }
            // The static helper receives the activity explicitly, with false marking every day
            // unavailable.
            ESSWeekAvailDetialsActivity.applyAllDaysToggle(activity, false);
        } else {
            // user is undoing toggle, so we need to clear the stored values
            if (!CollectionUtil.isEmptyMap(activity.rotationModels)) {
                activity.rotationModels.put(activity.selectedRotation, null);
                activity.rotationJsonMap.put(activity.selectedRotation, null);
            } else {
                // When rotationModels is empty, both maps are recreated so the null entries land
                // in fresh maps.
                activity.rotationModels = new HashMap<>();
                activity.rotationModels.put(activity.selectedRotation, null);
                activity.rotationJsonMap = new HashMap<>();
                activity.rotationJsonMap.put(activity.selectedRotation, null);
            }
            //build edit table for selected rotation
            activity.rebuildRows(activity.selectedRotation);

        }
    }
}
