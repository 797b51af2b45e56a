/*
 * Dialog button handler that dismisses the dialog first and then calls the fragment's
 * withdrawRequest, whichever button index was pressed.
 */
package com.valmeza.android.rws.ess.tablet.schedule;

import android.content.DialogInterface;

class DismissAndRetryListener implements DialogInterface.OnClickListener {
    final ESSMyResponseFragment fragment;

    DismissAndRetryListener(ESSMyResponseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.withdrawRequest();
    }
}
