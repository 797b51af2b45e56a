/*
 * Button handler with an empty onClick; PunchFragment.showError uses it, so pressing OK on the
 * error dialog runs no code of its own.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    NoOpClickListener(final PunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }

    final PunchFragment fragment;
}
