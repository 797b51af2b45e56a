/*
 * Handles taps on the all-available toggle of the week detail screen for the selected rotation.
 * Checking it unchecks the all-unavailable toggle, marks days 1 through 7 as working in
 * nonWorkingMap and applies the all-days state. Unchecking it clears the stored model and JSON for
 * that rotation and rebuilds its rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

import app.collections.CollectionUtil;

import java.util.HashMap;

class WeekAvailAllAvailableToggleListener implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;

    WeekAvailAllAvailableToggleListener(ESSWeekAvailDetialsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToggleButton tb = (ToggleButton) v;
        if (tb.isChecked()) {
            if (activity.allUnavailToggle.isChecked()) {
                activity.allUnavailToggle.setChecked(false);
            }
            HashMap<Integer, Boolean> holdMap = new HashMap<>();
            // A value of false means the day is not a non-working day, so all seven days count as
            // available.
            for (int i = 1; i <= 7; i++) {
                holdMap.put((Integer)i, (Boolean)false);
            }
            activity.nonWorkingMap.put(activity.selectedRotation, holdMap);
            ESSWeekAvailDetialsActivity.applyAllDaysToggle(activity, true);
        } else {
            // Only rotationModels decides this branch, and when it is empty both maps are
            // replaced, which drops any rotationJsonMap entries.
            if(!CollectionUtil.isEmptyMap(activity.rotationModels)) {
                activity.rotationModels.put(activity.selectedRotation, null);
                activity.rotationJsonMap.put(activity.selectedRotation, null);
            }else{
                activity.rotationModels = new HashMap<>();
                activity.rotationModels.put(activity.selectedRotation, null);
                activity.rotationJsonMap = new HashMap<>();
                activity.rotationJsonMap.put(activity.selectedRotation, null);
            }
            activity.rebuildRows(activity.selectedRotation);
        }
    }
}
