/*
 * Handles the "all days available" toggle on the add-availability screen; every piece of state it
 * reads or writes lives in fields of the activity. Turning the toggle on clears the opposite
 * toggle, records false for days 1 to 7 of the selected rotation in the activity's non-working
 * map, and saves availability from the UI with true. Turning it off nulls the stored week model
 * and JSON for that rotation and redraws its editable rows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

import app.collections.CollectionUtil;

import java.util.HashMap;

class AddAvailAllAvailableToggleListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailAllAvailableToggleListener(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, isChecked already reflects the state after this click.
        boolean state = ((ToggleButton) v).isChecked();
        if (state) {
            // Keeps the two all-days toggles from being on at the same time.
            if (activity.allDaysUnavailableToggle.isChecked()) {
                activity.allDaysUnavailableToggle.setChecked(false);
            }
            HashMap<Integer, Boolean> dayMap = new HashMap<Integer, Boolean>();
            // Days are keyed 1 through 7 and each is set to false, so the rotation has no
            // non-working day before the save.
            for (int i = 1; i <= 7; i++) {
                dayMap.put(i, false);
            }
            activity.nonWorkingMaps.put(activity.selectedRotation, dayMap);
            activity.saveAvailabilityFromUi(true);
        } else {
            // user is undoing toggle, so we need to clear the stored values
            if (!CollectionUtil.isEmptyMap(activity.weekModels)) {
                // Putting null keeps the rotation's key but drops its data, so later lookups find
                // the key with no week attached.
                activity.weekModels.put(activity.selectedRotation, null);
                activity.weekJsonMaps.put(activity.selectedRotation, null);
            } else {
                // When weekModels is empty, both maps are created anew, and weekJsonMaps is
                // replaced based only on weekModels being empty.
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
