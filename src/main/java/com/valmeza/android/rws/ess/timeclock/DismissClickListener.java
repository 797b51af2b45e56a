/*
 * Dialog button handler that dismisses its dialog directly, so no cancel listener runs, in
 * contrast to CancelClickListener.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final TimeClockFragment fragment;

    DismissClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
