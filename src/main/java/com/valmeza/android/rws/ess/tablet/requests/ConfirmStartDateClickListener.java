/*
 * Dialog button handler that closes the dialog, then passes the relevant start-date text to
 * showError on ESSAddEditRequestFragment's static listener.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class ConfirmStartDateClickListener implements android.content.DialogInterface.OnClickListener {
    final ESSAddEditRequestFragment fragment;

    ConfirmStartDateClickListener(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Request type "D" reads startDateTV; every other type reads timeOffStartDateTV.
        String startDate = "D".equals(this.fragment.requestType) ? this.fragment.startDateTV.getText().toString() : this.fragment.timeOffStartDateTV.getText().toString();
        ESSAddEditRequestFragment.listener.showError(startDate);
    }
}
