/*
 * Closes the labor department picker when its home button is tapped, running the activity's back
 * handling and then finishing it.
 */
package com.valmeza.android.rws.ess.timeclock;

import android.view.View;

class LaborDepartmentBackListener implements View.OnClickListener {

    final ESSSelectLaborDepartmentActivity activity;

    LaborDepartmentBackListener(final ESSSelectLaborDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onBackPressed();
        activity.finish();
    }
}
