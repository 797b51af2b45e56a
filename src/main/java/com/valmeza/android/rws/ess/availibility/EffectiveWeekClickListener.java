/*
 * Opens the week picker of ESSAddAvailActivity for the effective, starting week; true selects that
 * mode.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class EffectiveWeekClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    EffectiveWeekClickListener(ESSAddAvailActivity addAvailActivity) {
        activity = addAvailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.openWeekPicker(true);
    }
}
