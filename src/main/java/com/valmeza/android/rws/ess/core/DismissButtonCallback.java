/*
 * Button listener for MessageDialog used with EssBaseFragment; pressing the button just dismisses
 * the dialog.
 */
package com.valmeza.android.rws.ess.core;

import android.app.Dialog;
import android.view.View;

import app.res.MessageDialog;

class DismissButtonCallback implements MessageDialog.ButtonListener {
    final EssBaseFragment owner;
    DismissButtonCallback(EssBaseFragment owner){
        this.owner = owner;
    }
    @Override
    public void onButtonClick(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
