/*
 * Handles a back button click on the holiday hours screen by running the activity's back
 * navigation.
 */
package com.valmeza.android.rws.ess.requests;

import android.view.View;

class HolidayHoursBackButtonListener implements View.OnClickListener{
    final ESSSelectHolidayHoursActivity activity;

    HolidayHoursBackButtonListener(ESSSelectHolidayHoursActivity through){
        this.activity = through;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
