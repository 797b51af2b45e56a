/*
 * Clears the scanner's scanPaused flag when the error dialog's button is pressed, reaching the
 * activity through the runnable and its processor, so that detections are handled again.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;

class ResetFlagOnClickListener implements DialogInterface.OnClickListener {

    private final ShowErrorDialogRunnable owner;

    ResetFlagOnClickListener(ShowErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.owner.activity.scanPaused = false;
    }

}
