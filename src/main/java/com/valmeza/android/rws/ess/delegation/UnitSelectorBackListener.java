/*
 * Back button handler for the unit selector. It runs the activity's back handling and then calls
 * finish() on it.
 */
package com.valmeza.android.rws.ess.delegation;

import android.view.View;

class UnitSelectorBackListener implements View.OnClickListener {
    final ESSFunctionUnitSelectorActivity activity;

    UnitSelectorBackListener(ESSFunctionUnitSelectorActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        activity.finish();
    }
}
