/*
 * Button listener for the message dialog that reports a share result; a click closes that dialog
 * and triggers nothing else.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;

class ConfirmDialogDismissListener implements MessageDialog.ButtonListener {
    final ShareResponseCallback callback;

    ConfirmDialogDismissListener(final ShareResponseCallback callback) {
        this.callback = callback;
    }

    public void onButtonClick(final Dialog dialog, final View view) {
        dialog.dismiss();
    }
}
