/*
 * Click handler for a single day's toggle on the add-availability screen. A per-day change cancels
 * both all-days toggles, then the day's row is updated through updateRowState with no row holder.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.Map;

class AddAvailToggleClick implements View.OnClickListener {

    final ESSAddAvailActivity activity;
    final Map dayMap;
    final LinearLayout layout;

    AddAvailToggleClick(ESSAddAvailActivity activity, Map dayMap, LinearLayout layout) {
        this.activity = activity;
        this.dayMap = dayMap;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (activity.allDaysAvailableToggle.isChecked()) {
            activity.allDaysAvailableToggle.setChecked(false);
        }
        if (activity.allDaysUnavailableToggle.isChecked()) {
            activity.allDaysUnavailableToggle.setChecked(false);
        }
        // With a null dayMap only the all-days toggles are cleared and the row is left as it was.
        if (dayMap != null) {
            // The clicked view must be a ToggleButton; its state after the click is passed on.
            ToggleButton toggle = (ToggleButton) v;
            activity.updateRowState(toggle.isChecked(), layout, null, dayMap);
        }
    }
}
