/*
 * Click handler for a toggle in an availability-hours row that has a DayAvailRow attached. Any
 * click turns off both all-week switches on the fragment. It then hands the toggle's checked
 * state, the row layout, the row object and the hours map to updateRowBackgrounds. It differs from
 * AvailabilityToggleListener only in passing that row object instead of null.
 */
package com.valmeza.android.rws.ess.tablet.availability;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.HashMap;

import app.ui.ids.data.avail.entity.DayAvailRow;

/**
 * Toggle listener class used by {@link ESSAddAvailabilityHoursFragment}
 */

class AvailabilityToggleWithExtraListener implements View.OnClickListener {

    final ESSAddAvailabilityHoursFragment fragment;
    final HashMap map;
    final LinearLayout rightRowContentWrap;
    /**
     * Row object forwarded unchanged to updateRowBackgrounds on every click that has a map.
     */
    final DayAvailRow extraData;

    /**
     * Constructor
     * @param fragment
     * Owning fragment
     * @param map
     * Hours map
     * @param rightRowContentWrap
     * Data layout
     * @param extraData
     * Row object
     */
    AvailabilityToggleWithExtraListener(ESSAddAvailabilityHoursFragment fragment,
                                        HashMap map,
                                        LinearLayout rightRowContentWrap,
                                        DayAvailRow extraData) {
        this.fragment = fragment;
        this.map = map;
        this.rightRowContentWrap = rightRowContentWrap;
        this.extraData = extraData;
    }

    @Override
    public void onClick(View v) {
        if (fragment.allWeekAvailableSwitch.isChecked()) {
            fragment.allWeekAvailableSwitch.setChecked(false);
        }

        if (fragment.allWeekUnavailableSwitch.isChecked()) {
            fragment.allWeekUnavailableSwitch.setChecked(false);
        }

        // A null map skips repainting after the switches are cleared, and the clicked view must be
        // a ToggleButton for the cast to succeed.
        if (map != null) {
            fragment.updateRowBackgrounds(((ToggleButton) v).isChecked(), rightRowContentWrap,
                    extraData, map);
        }
    }
}
