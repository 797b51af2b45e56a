/*
 * Failure handler for the location-settings check. For a resolvable failure it shows an alert with
 * one button, and that button starts the resolution. Any other failure produces no UI.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.reflexisinc.reflexisess42.R;

class ResolutionFailureListener implements OnFailureListener{
    final ESSLocationActivity activity;
    ResolutionFailureListener(ESSLocationActivity locationActivity) {
        this.activity = locationActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if(e instanceof ResolvableApiException){
            final AlertDialog enableGps = new AlertDialog.Builder(activity).create();
            enableGps.setMessage(activity.getString(R.string.R_1000000000798));
            enableGps.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.R_1000000000117),
                    new ResolutionClickListener(this, e));
            // A non-cancelable alert cannot be closed with back or an outside tap, so the user has
            // to press the button that starts the resolution.
            enableGps.setCancelable(false);
            enableGps.show();
        }
    }
}
