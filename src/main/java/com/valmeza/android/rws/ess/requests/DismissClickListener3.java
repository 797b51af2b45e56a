package com.valmeza.android.rws.ess.requests;

import android.content.DialogInterface;

class DismissClickListener3 implements DialogInterface.OnClickListener {

    final StandardResponseCallback owner;

    DismissClickListener3(StandardResponseCallback owner) {
        this.owner = owner;
    }

    /**
     * Only closes the dialog; the request is not submitted.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
