/*
 * Click handler for a day toggle on the add-availability screen that also carries a DayAvailRow
 * holder. A per-day change cancels both all-days toggles, then the holder goes to updateRowState
 * along with the toggle state, layout and day map.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.ui.ids.data.avail.entity.DayAvailRow;

import java.util.HashMap;

class AddAvailToggleWithRowClick implements View.OnClickListener {

    final ESSAddAvailActivity activity;
    final LinearLayout layout;
    final DayAvailRow rowHolder;
    /**
     * The day's raw HashMap; when it is null the click only clears the all-days toggles.
     */
    final HashMap dayMap;

    /**
     * Arguments arrive as map, layout, holder, an order that differs from the field declarations.
     */
    AddAvailToggleWithRowClick(ESSAddAvailActivity activity, HashMap dayMap,
                               LinearLayout layout, DayAvailRow rowHolder) {
        this.activity = activity;
        this.dayMap = dayMap;
        this.layout = layout;
        this.rowHolder = rowHolder;
    }

    @Override
    public void onClick(View v) {
        if (activity.allDaysAvailableToggle.isChecked()) {
            activity.allDaysAvailableToggle.setChecked(false);
        }
        if (activity.allDaysUnavailableToggle.isChecked()) {
            activity.allDaysUnavailableToggle.setChecked(false);
        }
        if (dayMap != null) {
            // The clicked view must be a ToggleButton; its checked state after the click is what
            // updateRowState receives.
            ToggleButton toggle = (ToggleButton) v;
            activity.updateRowState(toggle.isChecked(), layout, rowHolder, dayMap);
        }
    }
}
