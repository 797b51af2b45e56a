/*
 * Click handler that runs the language selector's back handling and then calls finish, whatever
 * that handling did.
 */
package com.valmeza.android.rws.ess.settings;

import android.view.View;

class BackAndFinishListener implements View.OnClickListener {
    private final ESSLanguageSelectorActivity activity;

    BackAndFinishListener(ESSLanguageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
