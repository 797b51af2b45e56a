/*
 * Button handler for the location-settings prompt. It casts the stored exception to
 * ResolvableApiException and starts its resolution on the failure listener's activity with request
 * code 999. The outcome comes back to that activity's onActivityResult.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;

class ResolutionClickListener implements DialogInterface.OnClickListener{
    final ResolutionFailureListener failureListener;
    final Exception exception;
    ResolutionClickListener(ResolutionFailureListener failureListener, Exception exception) {
        this.failureListener = failureListener;
        this.exception = exception;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // ResolutionFailureListener creates this handler only for ResolvableApiException
            // failures, so the cast holds on that path. If the resolution intent cannot be sent,
            // nothing further happens.
            ResolvableApiException resolvable = (ResolvableApiException) exception;
            resolvable.startResolutionForResult(failureListener.activity, 999);
        } catch (IntentSender.SendIntentException e1) {
            // Ignored.
        }
    }
}
