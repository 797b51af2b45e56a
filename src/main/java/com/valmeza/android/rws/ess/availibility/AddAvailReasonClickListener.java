/*
 * Opens the reason picker from the add-availability screen and waits for its result under request
 * code 11. The current reason code is passed under "AVAIL_REASON" only when it is not blank, so
 * the picker can preselect it.
 */
package com.valmeza.android.rws.ess.availibility;

import android.content.Intent;
import android.view.View;

import com.valmeza.android.commons.CommonUtils;

class AddAvailReasonClickListener implements View.OnClickListener {
    final ESSAddAvailActivity activity;

    AddAvailReasonClickListener(ESSAddAvailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ESSAddAvailReasonActivity.class);
        if (!CommonUtils.isBlank(activity.reasonCode)) {
            intent.putExtra("AVAIL_REASON", activity.reasonCode);
        }
        activity.startActivityForResult(intent, 11);
    }
}
