/*
 * Dialog button handler that calls deleteRequest on the held fragment whichever button was
 * pressed, since which is never checked.
 */
package com.valmeza.android.rws.ess.tablet.requests;

import android.content.DialogInterface;

class AddEditRequestClickListener implements DialogInterface.OnClickListener {
    final ESSAddEditRequestFragment fragment;

    AddEditRequestClickListener(ESSAddEditRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteRequest();
    }
}
