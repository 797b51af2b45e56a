/*
 * Per-day toggle handler on the week details screen. It unchecks the all-available and
 * all-unavailable toggles if either is set. It then passes the clicked toggle's new state, the
 * layout and dayMap to applyRowState with no row holder. A null dayMap skips the row update.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.Map;

class WeekDetailsToggleClick implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;
    final Map dayMap;
    final LinearLayout layout;

    WeekDetailsToggleClick(ESSWeekAvailDetialsActivity activity, Map dayMap, LinearLayout layout) {
        this.activity = activity;
        this.dayMap = dayMap;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (activity.allAvailToggle.isChecked()) {
            activity.allAvailToggle.setChecked(false);
        }
        if (activity.allUnavailToggle.isChecked()) {
            activity.allUnavailToggle.setChecked(false);
        }
        if (dayMap != null) {
            ToggleButton toggle = (ToggleButton) v;
            activity.applyRowState(toggle.isChecked(), layout, null, dayMap);
        }
    }
}
