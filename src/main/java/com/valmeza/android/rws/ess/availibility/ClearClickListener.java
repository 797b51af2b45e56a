/*
 * Click handler that empties the search field of the add-reason activity it was built with,
 * setting its text to an empty string.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final ESSAddAvailReasonActivity activity;
    ClearClickListener(ESSAddAvailReasonActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
