/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener, unlike a
 * plain dismiss.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final TimeClockFragment fragment;

    CancelClickListener(TimeClockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
