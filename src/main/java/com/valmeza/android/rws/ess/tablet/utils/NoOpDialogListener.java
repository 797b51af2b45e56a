/*
 * Dialog button handler whose click does nothing; the SubmitListener it stores is never read.
 */
package com.valmeza.android.rws.ess.tablet.utils;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final SubmitListener owner;
    NoOpDialogListener(final SubmitListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(final DialogInterface dialog, final int id) {
        //No Op
    }
}
