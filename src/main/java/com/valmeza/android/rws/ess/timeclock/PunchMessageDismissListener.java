/*
 * Button handler for the message dialog that PunchFragment.showMessage creates; it dismisses only
 * that message dialog and leaves the punch fragment open.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class PunchMessageDismissListener implements DialogInterface.OnClickListener {
    PunchMessageDismissListener(final PunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

    final PunchFragment fragment;
}
