/*
 * Closes the alerts screen with RESULT_OK and an empty result intent when its done view is tapped,
 * so the fragment that started it for a result receives acceptance.
 */
package com.valmeza.android.rws.ess.shiftrequest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class AlertsDoneClickListener implements View.OnClickListener {
    final ESSAddShiftRequestAlertsActivity activity;

    AlertsDoneClickListener(ESSAddShiftRequestAlertsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent resultIntent = new Intent();
        // The result is set before finish so that it is delivered with the closing activity.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
