/*
 * Posted to the main looper after a rejected scan, it shows the error alert. Both its button and
 * its dismissal clear the scanner's scanPaused flag.
 */
package com.valmeza.android.rws.ess.settings;

import android.app.AlertDialog;
import android.os.Build;

import com.reflexisinc.reflexisess42.R;

class ShowErrorDialogRunnable implements Runnable {

    final BarcodeDetectionProcessor owner;

    ShowErrorDialogRunnable(BarcodeDetectionProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
        builder.setTitle(R.string.R_1000000000988);
        builder.setMessage(R.string.R_1000000000989);
        builder.setPositiveButton(R.string.R_1000000000117, new ResetFlagOnClickListener(this));

        // Builder.setOnDismissListener exists only from API 17, so on older devices only the
        // button resumes scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(new ResetFlagOnDismissListener(this));
        }

        builder.create().show();
    }
}
