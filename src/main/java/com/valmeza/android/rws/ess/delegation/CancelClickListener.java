package com.valmeza.android.rws.ess.delegation;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ESSAddReason reason;

    CancelClickListener(ESSAddReason reason) {
        this.reason = reason;
    }

    @Override
    public void onClick(View v) {
        // Runs the activity's back handling first, then finishes it.
        reason.onBackPressed();
        reason.finish();
    }
}
