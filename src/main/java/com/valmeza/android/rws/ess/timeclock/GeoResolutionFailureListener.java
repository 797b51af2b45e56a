/*
 * Handles a failed location-settings check. When the failure is a ResolvableApiException and the
 * activity has not asked yet, it shows a non-cancelable dialog whose one button passes this
 * listener and the exception to ResolutionRetryClickListener. It then sets the activity's
 * permissionAsked flag, so later failures show nothing.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.reflexisinc.reflexisess42.R;

class GeoResolutionFailureListener implements OnFailureListener {
    GeoResolutionFailureListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(@NonNull final Exception e) {
        // Non-resolvable failures, and any failure after the first prompt, are ignored without a
        // message.
        if(e instanceof ResolvableApiException && !this.activity.permissionAsked){
            final AlertDialog resolveDialog = new AlertDialog.Builder(this.activity).create();
            resolveDialog.setMessage(this.activity.getString(R.string.R_1000000000798));
            resolveDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getString(R.string.R_1000000000117), new ResolutionRetryClickListener(this, e));
            // Because the dialog can't be cancelled, the user can leave it only through the
            // positive button.
            resolveDialog.setCancelable(false);
            resolveDialog.show();
            this.activity.permissionAsked = true;
        }
    }

    final GeoLocationActivity activity;
}
