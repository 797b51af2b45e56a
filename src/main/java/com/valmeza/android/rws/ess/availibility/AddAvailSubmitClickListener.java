/*
 * Routes the submit button of ESSAddAvailActivity to one of two validations, chosen by whether the
 * end-week row is on screen.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class AddAvailSubmitClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailSubmitClickListener(ESSAddAvailActivity addAvailActivity) {
        activity = addAvailActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.endWeekLayout.getVisibility() == View.VISIBLE) {
            activity.validateDatesAndSubmit();
        } else {
            activity.validateAndSubmit();
        }
    }
}
