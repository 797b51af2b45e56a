/*
 * Opens the reason picker from the week availability details screen and waits for its result under
 * request code 11. Unlike the add screen's listener, it passes no current reason, so nothing is
 * preselected.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;

class WeekAvailReasonClickListener implements View.OnClickListener {
    final ESSWeekAvailDetialsActivity activity;

    WeekAvailReasonClickListener(ESSWeekAvailDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ESSAddAvailReasonActivity.class);
        activity.startActivityForResult(intent, 11);
    }
}
