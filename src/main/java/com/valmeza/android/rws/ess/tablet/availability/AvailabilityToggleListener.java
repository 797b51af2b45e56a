/*
 * Click handler for a toggle in an availability-hours row. Any click first turns off the
 * fragment's all-week available and unavailable switches, so neither stays on after a single row
 * changes. It then passes the toggle's new checked state, the row's content layout and the hours
 * map to the fragment's updateRowBackgrounds, with no row object.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.Map;

/**
 * Toggle listener class used by {@link ESSAddAvailabilityHoursFragment}
 */

class AvailabilityToggleListener implements View.OnClickListener {

    final ESSAddAvailabilityHoursFragment fragment;
    final Map map;
    final LinearLayout rightRowContentWrap;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     * @param map
     * Hours map
     * @param rightRowContentWrap
     * Data layout
     */
    AvailabilityToggleListener(ESSAddAvailabilityHoursFragment fragment,
                               Map map,
                               LinearLayout rightRowContentWrap) {
        this.fragment = fragment;
        this.map = map;
        this.rightRowContentWrap = rightRowContentWrap;
    }

    @Override
    public void onClick(View v) {
        if (fragment.allWeekAvailableSwitch.isChecked()) {
            fragment.allWeekAvailableSwitch.setChecked(false);
        }

        if (fragment.allWeekUnavailableSwitch.isChecked()) {
            fragment.allWeekUnavailableSwitch.setChecked(false);
        }

        // With a null map the all-week switches are still cleared, but the row is not repainted.
        // The clicked view must be a ToggleButton, because it is cast here.
        if (map != null) {
            fragment.updateRowBackgrounds(((ToggleButton) v).isChecked(), rightRowContentWrap,
                    null, map);
        }
    }
}
