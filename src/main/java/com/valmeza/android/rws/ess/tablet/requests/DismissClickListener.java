/*
 * Dialog button handler that dismisses its dialog first, then calls hideProgress on
 * ESSAddEditRequestFragment's static listener.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final ESSAddEditRequestFragment fragment;

    DismissClickListener(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ESSAddEditRequestFragment.listener.hideProgress();
    }
}
