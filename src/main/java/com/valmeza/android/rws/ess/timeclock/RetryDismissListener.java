package com.valmeza.android.rws.ess.timeclock;

import android.content.DialogInterface;
import android.view.View;

import com.reflexisinc.reflexisess42.R;

/**
 * Cancels the dialog, hides the progress bar and shows an error dialog in its
 * place.
 */
class RetryDismissListener implements DialogInterface.OnClickListener {
    RetryDismissListener(final GeoLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.showErrorDialog(this.activity.getString(R.string.R_1000000000417), this.activity.getString(R.string.R_1000000000798));
    }

    final GeoLocationActivity activity;
}
