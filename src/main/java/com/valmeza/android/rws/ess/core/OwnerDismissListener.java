/*
 * Click handler for EssBaseFragment dialogs; clicking simply dismisses the dialog it was given.
 */
package com.valmeza.android.rws.ess.core;

import android.content.DialogInterface;

class OwnerDismissListener implements DialogInterface.OnClickListener {
    final EssBaseFragment owner;
    OwnerDismissListener(EssBaseFragment owner){
        this.owner = owner;
    }
    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
