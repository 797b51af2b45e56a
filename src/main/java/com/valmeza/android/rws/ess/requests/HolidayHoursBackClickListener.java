/*
 * Handles a click on the holiday hours screen by delegating to the activity's back navigation.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class HolidayHoursBackClickListener implements View.OnClickListener {
    final ESSSelectHolidayHoursActivity activity;

    HolidayHoursBackClickListener(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
