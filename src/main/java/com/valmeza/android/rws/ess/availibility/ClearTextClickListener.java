/*
 * Empties the search field of ESSSelectRotationValueActivity when its clear control is tapped.
 */
package com.valmeza.android.rws.ess.availibility;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final ESSSelectRotationValueActivity activity;

    ClearTextClickListener(ESSSelectRotationValueActivity selectRotationValueActivity) {
        activity = selectRotationValueActivity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
    }
}
