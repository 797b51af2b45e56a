/*
 * Opens the week picker of ESSAddAvailActivity for the end week; false selects that mode.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class EndWeekClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    EndWeekClickListener(ESSAddAvailActivity addAvailActivity) {
        activity = addAvailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openWeekPicker(false);
    }
}
