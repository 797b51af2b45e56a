/*
 * Forwards a tap on a row's start-time label to showTimePicker with that row's index;
 * EndTimeClickListener makes the same call.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class StartTimeClickListener implements View.OnClickListener {
    final ESSAddAvailActions actions;
    final int index;

    StartTimeClickListener(ESSAddAvailActions addAvailActions, int index) {
        actions = addAvailActions;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        actions.showTimePicker(v, index);
    }
}
