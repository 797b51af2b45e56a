/*
 * Dialog button handler whose only action is to dismiss the clicked dialog, whichever button was
 * pressed.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ESSMyResponseFragment fragment;

    DismissClickListener(ESSMyResponseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
