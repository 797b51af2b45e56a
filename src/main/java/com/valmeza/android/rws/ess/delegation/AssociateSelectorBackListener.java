/*
 * Back button handler for the associate selector. It runs the activity's back handling and then
 * calls finish() on it.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

class AssociateSelectorBackListener implements View.OnClickListener {
    final ESSFunctionAssociateSelectorActivity activity;

    AssociateSelectorBackListener(ESSFunctionAssociateSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
