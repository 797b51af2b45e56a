/*
 * Back button handler for the function selector. It runs the activity's back handling and then
 * calls finish() on it.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

class FunctionSelectorBackListener implements View.OnClickListener {
    final ESSFunctionSelectorActivity activity;

    FunctionSelectorBackListener(ESSFunctionSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
