/*
 * Back control on the week selection screen; a click delegates to the activity's onBackPressed.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class SelectWeekBackClick implements View.OnClickListener {

    final ESSSelectWeekActivity activity;

    SelectWeekBackClick(ESSSelectWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
