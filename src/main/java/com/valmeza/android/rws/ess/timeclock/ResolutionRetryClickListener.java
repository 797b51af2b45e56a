/*
 * Works like ResolutionClickListener but is tied to GeoResolutionFailureListener. It starts the
 * stored failure's resolution on that listener's activity with request code 999, so the result
 * returns to that activity's onActivityResult.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

/**
 * Positive button handler that starts the settings resolution for the failure held by
 * GeoResolutionFailureListener.
 */
class ResolutionRetryClickListener implements DialogInterface.OnClickListener{
    final GeoResolutionFailureListener failureListener;
    final Exception exception;
    ResolutionRetryClickListener(GeoResolutionFailureListener failureListener, Exception exception) {
        this.failureListener = failureListener;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ResolvableApiException resolvable = (ResolvableApiException) exception;
            // A non-resolvable exception would throw ClassCastException here. A
            // SendIntentException ends the click quietly with no settings screen shown.
            resolvable.startResolutionForResult(failureListener.activity, 999);
        } catch (IntentSender.SendIntentException e1) {
            // Ignored.
        }
    }
}
