/*
 * Click handler for BaseFragment's alert button that closes the clicked dialog and does nothing
 * else.
 */
package com.valmeza.android.rws.ess.core;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BaseFragment owner;

    DialogDismissListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
