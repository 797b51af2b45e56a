/*
 * Closes an ESSAddReason screen on click by running its back handling first, then calling finish
 * on it.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ESSAddReason reason;

    CloseClickListener(ESSAddReason reason) {
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        reason.onBackPressed();
        reason.finish();
    }
}
