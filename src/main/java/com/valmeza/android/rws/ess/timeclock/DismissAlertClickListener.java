/*
 * Dialog button handler that only dismisses the dialog whose button was pressed. The
 * ItemSelectClickListener owner is kept in a field.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class DismissAlertClickListener implements DialogInterface.OnClickListener{
    final ItemSelectClickListener owner;
    DismissAlertClickListener(ItemSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
