/*
 * Close button for the labor transfer dialog; it dismisses without sending any selection back to
 * the target fragment.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LaborTransferDialog dialog;

    CloseClickListener(LaborTransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
