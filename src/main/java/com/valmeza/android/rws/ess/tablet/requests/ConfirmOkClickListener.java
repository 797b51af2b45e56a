/*
 * Positive-button handler for the confirm dialog built in SubmitResponseCallback. It reads the
 * fragment's isEdit at click time and resubmits either as an edit or as a new request.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class ConfirmOkClickListener implements android.content.DialogInterface.OnClickListener {
    final SubmitResponseCallback owner;

    ConfirmOkClickListener(SubmitResponseCallback submitResponseCallback) {
        this.owner = submitResponseCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.fragment.isEdit) {
            this.owner.fragment.submitEditRequest();
        } else {
            this.owner.fragment.submitNewRequest();
        }
    }
}
