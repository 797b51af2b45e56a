/*
 * MessageDialog button handler whose only action is to dismiss the dialog passed in on click.
 */
package com.valmeza.android.rws.ess.util;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;

final class DismissDialogListener implements MessageDialog.ButtonListener {
    DismissDialogListener() {
    }

    @Override
    public void onButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
