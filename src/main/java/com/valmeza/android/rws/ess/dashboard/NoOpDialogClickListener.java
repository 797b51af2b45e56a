/*
 * A dialog click listener whose onClick does nothing. It holds the dashboard fragment it is given.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final DashboardFragment outer;

    NoOpDialogClickListener(DashboardFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }

}
