/*
 * Click handler on a day row of the week details screen. When statusCode is A, D, C or E, it hides
 * the delete and edit buttons and clears the layout's click listener, so later taps on the layout
 * do nothing. For any other status, an unchecked toggle starts row adding through startAddRows.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

class WeekDetailsStatusClick implements View.OnClickListener {

    final ESSWeekAvailDetialsActivity activity;
    final LinearLayout layout;
    final ToggleButton toggle;

    WeekDetailsStatusClick(ESSWeekAvailDetialsActivity activity, LinearLayout layout, ToggleButton toggle) {
        this.activity = activity;
        this.layout = layout;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        if ("A".equals(activity.statusCode) || "D".equals(activity.statusCode)
                || "C".equals(activity.statusCode) || "E".equals(activity.statusCode)) {
            activity.deleteButton.setVisibility(View.GONE);
            activity.editButton.setVisibility(View.GONE);
            layout.setOnClickListener(null);
        } else if (!toggle.isChecked()) {
            activity.startAddRows();
        }
    }
}
