/*
 * Dialog click listener whose onClick does nothing, for buttons that need a listener but no
 * action; it only stores the slider activity.
 */
package com.valmeza.android.rws.ess.dashboard;

import android.content.DialogInterface;

class EmptyClickListener implements DialogInterface.OnClickListener {
    final ESSSliderActivity activity;

    EmptyClickListener(ESSSliderActivity essSliderActivity) {
        activity = essSliderActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
