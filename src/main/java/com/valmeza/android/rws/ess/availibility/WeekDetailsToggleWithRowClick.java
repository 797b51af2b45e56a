/*
 * Passes a day toggle's new checked state, with its layout, DayAvailRow holder and map, to
 * applyRowState on the week details screen.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.ui.ids.data.avail.entity.DayAvailRow;

import java.util.HashMap;

class WeekDetailsToggleWithRowClick implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;
    final LinearLayout layout;
    final DayAvailRow rowHolder;
    final HashMap dayMap;

    WeekDetailsToggleWithRowClick(ESSWeekAvailDetialsActivity activity, LinearLayout layout,
                                  DayAvailRow rowHolder, HashMap dayMap) {
        this.activity = activity;
        this.layout = layout;
        this.rowHolder = rowHolder;
        this.dayMap = dayMap;
    }

    @Override
    public void onClick(View v) {
        // Unlike WeekDetailsToggleClick, this leaves the all-days toggles as they are and calls
        // applyRowState even when dayMap is null.
        ToggleButton toggle = (ToggleButton) v;
        activity.applyRowState(toggle.isChecked(), layout, rowHolder, dayMap);
    }
}
