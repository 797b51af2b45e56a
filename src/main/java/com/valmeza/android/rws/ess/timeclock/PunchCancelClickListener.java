/*
 * Click handler for the punch dialog's cancel button; it dismisses the PunchFragment without
 * submitting anything or notifying a target fragment.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class PunchCancelClickListener implements View.OnClickListener {
    PunchCancelClickListener(final PunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        this.fragment.dismiss();
    }

    final PunchFragment fragment;
}
