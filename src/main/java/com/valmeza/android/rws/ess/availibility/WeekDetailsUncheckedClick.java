/*
 * Starts adding rows on the week details screen when the stored toggle is unchecked at click time;
 * while it is checked, the click does nothing.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.ToggleButton;

class WeekDetailsUncheckedClick implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;
    final ToggleButton toggle;

    WeekDetailsUncheckedClick(ESSWeekAvailDetialsActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        if (!toggle.isChecked()) {
            activity.startAddRows();
        }
    }
}
