/*
 * Alert button handler used by EmailPassDialog.showAlert. It dismisses only the alert that was
 * pressed, so the email dialog stays open for another try.
 */
package com.valmeza.android.rws.ess.profile;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final EmailPassDialog dialog;

    DialogDismissListener(EmailPassDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
    }
}
