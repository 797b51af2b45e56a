/*
 * On a dialog button press, calls the activity's fetchLanguageStringsSafely unless the activity is
 * finishing. The dialog itself is not touched here.
 */
package com.valmeza.android.rws.ess.activity;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final ESSLoginActivity activity;

    ReloadClickListener(ESSLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.activity.isFinishing()) {
            this.activity.fetchLanguageStringsSafely();
        }
    }
}
