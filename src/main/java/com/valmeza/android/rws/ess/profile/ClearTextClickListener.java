/*
 * Empties the carrier selection activity's search field when the attached view is clicked,
 * changing nothing else.
 */
package com.valmeza.android.rws.ess.profile;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {

    final ESSSelectMobileCarrierActivity activity;

    ClearTextClickListener(ESSSelectMobileCarrierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setText("");
    }
}
