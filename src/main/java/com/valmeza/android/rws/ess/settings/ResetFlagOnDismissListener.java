/*
 * Clears scanPaused whenever the error dialog is dismissed by any means, so scanning resumes even
 * if the button is not used.
 */
package com.valmeza.android.rws.ess.settings;

import android.content.DialogInterface;

class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {

    private final ShowErrorDialogRunnable owner;

    ResetFlagOnDismissListener(ShowErrorDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        owner.owner.activity.scanPaused = false;
    }
}
